/*
 * Builds a full-screen QR scanner screen: a back-camera preview sends frames to an
 * MLKitQRCodeAnalyzer, and a dimmed overlay with a clear window, a torch toggle, an image scanner
 * control, a bottom gradient and a hint sit on top. QRReaderView owns the torch state and passes
 * it to ScanPreviewView, which applies it to the bound camera each time it recomposes. Decoded
 * text and errors go straight to the caller's onQRCodeRead and onQRCodeReadError lambdas. Binding
 * is asynchronous: it happens on the main executor once the camera provider future completes, and
 * it is undone when the preview leaves composition or the analyzer reports completion.
 */
package com.zendetra.authy.scannerV2.view

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.zendetra.authy.R
import com.zendetra.authy.scannerV2.analyzer.MLKitQRCodeAnalyzer
import com.zendetra.authy.scannerV2.analyzer.QRCodeAnalyzerCallback
import java.util.concurrent.Executors

@Composable
fun QRReaderView(
    qrOverlayCalculator: QROverlayCalculator,
    onQRCodeRead: (String) -> Unit,
    onQRCodeReadError: (Exception) -> Unit
) {
    ConstraintLayout {
        val (previewViewRef, overlayViewRef, hintRef, flashButtonRef, scannerRef, gradientRef) = createRefs()
        // Torch state lives here, so flipping it recomposes both the button icon and
        // ScanPreviewView, which passes the new value to the camera.
        val isTorchOn = remember { mutableStateOf(false) }
        val localContext = LocalContext.current

        // The preview and the overlay both fill the parent, and the overlay is declared later so
        // it draws on top of the camera image.
        ScanPreviewView(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(previewViewRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("preview_view"),
            isTorchEnabled = isTorchOn.value,
            onQRCodeRead = onQRCodeRead,
            onQRCodeReadError = onQRCodeReadError)

        QROverlayView(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(overlayViewRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("overlay"),
            calculator = qrOverlayCalculator
        )
        // Pinned to the top-end corner and padded by the status bar inset, so the button stays
        // clear of system icons.
        IconButton(
            modifier = Modifier
                .padding(
                    dimensionResource(id = R.dimen.extended_activity_vertical_margin)
                )
                .windowInsetsPadding(WindowInsets.statusBars)
                .background(colorResource(id = R.color.button_dark), CircleShape)
                .constrainAs(flashButtonRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            onClick = {
                isTorchOn.value = !isTorchOn.value
            },
            content = {
                Icon(
                    imageVector = if (isTorchOn.value) Icons.Default.FlashOn else Icons.Default.FlashOff,
                    contentDescription = "flash",
                    tint = colorResource(id = R.color.white)
                )
            }
        )

        // Gets the same two callbacks as the camera path, so the caller handles a code from this
        // control the same way.
        QRImageScannerControl(modifier = Modifier.constrainAs(scannerRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }, onQRCodeRead = onQRCodeRead, onQRCodeReadError = onQRCodeReadError)

        // Bottom gradient background
        Spacer(
            modifier = Modifier
                .constrainAs(gradientRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .windowInsetsPadding(WindowInsets.navigationBars)
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.3f)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(id = R.color.transparent),
                            colorResource(id = R.color.scanner_gradient_background)
                        )
                    )
                )
        )

        // Hint message
        Text(
            text = stringResource(R.string.scan_qr_hint_message),
            modifier = Modifier
                .padding(
                    dimensionResource(id = R.dimen.extended_activity_vertical_margin)
                )
                .windowInsetsPadding(WindowInsets.navigationBars)
                .constrainAs(hintRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            color = colorResource(id = R.color.white)
        )
    }
}

@Composable
private fun ScanPreviewView(
    modifier: Modifier,
    isTorchEnabled: Boolean,
    onQRCodeRead: (String) -> Unit,
    onQRCodeReadError: (Exception) -> Unit
) {
    val lifeCycleOwner = LocalLifecycleOwner.current
    val localContext = LocalContext.current
    // Stays null until binding succeeds, and the torch logic below skips while it is null.
    val camera = remember { mutableStateOf<Camera?>(null) }
    // Remembered so the process camera provider is requested only once per composition, not on
    // every recomposition.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(localContext) }
    // One analysis thread per composition, shut down when this leaves composition.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(analysisExecutor) {
        onDispose {
            analysisExecutor.shutdown()
        }
    }

    // Unbinds only if the future has finished, because get() on an unfinished future would block
    // the main thread; exceptions are swallowed so disposal cannot throw.
    DisposableEffect(lifeCycleOwner) {
        onDispose {
            try {
                if (cameraProviderFuture.isDone) {
                    cameraProviderFuture.get().unbindAll()
                }
            } catch (_: Exception) {}
        }
    }

    // Created once and wired to the camera through a listener that runs on the main executor,
    // because CameraX binding must happen on the main thread.
    val previewView = remember {
        PreviewView(localContext).also { previewView ->
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                // Setup image analysis
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()


                imageAnalysis.setAnalyzer(
                    analysisExecutor,
                    MLKitQRCodeAnalyzer(object : QRCodeAnalyzerCallback {
                        override fun onQrCodeDetected(qrCode: String) {
                            onQRCodeRead(qrCode)
                        }

                        override fun onQrCodeReadError(exception: Exception) {
                            onQRCodeReadError(exception)
                        }

                        // Unbinding every use case here stops both preview and analysis once the
                        // analyzer reports a finished read, so no more results are delivered.
                        override fun onQRCodeReadComplete() {
                            cameraProvider.unbindAll()
                        }
                    })
                )

                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Binding happens only if the lifecycle is at least STARTED when the provider
                // becomes ready; otherwise nothing is bound and this code does not try again.
                if (lifeCycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    try {
                        camera.value = cameraProvider.bindToLifecycle(
                            lifeCycleOwner,
                            cameraSelector,
                            preview,
                            imageAnalysis
                        )
                    } catch (exception: IllegalArgumentException) {
                        onQRCodeReadError(exception)
                    }
                }
            }, ContextCompat.getMainExecutor(localContext))
        }
    }

    // Runs on every recomposition. For example, a tap sets isTorchOn from false to true,
    // QRReaderView recomposes and passes true, and enableTorch(true) is called. Cameras without a
    // flash unit are skipped.
    camera.value?.let { cameraInstance ->
        if (cameraInstance.cameraInfo.hasFlashUnit()) {
            cameraInstance.cameraControl.enableTorch(isTorchEnabled)
        }
    }

    // The factory returns the remembered PreviewView instead of a new one, so the view whose
    // surfaceProvider was wired to the Preview is the one shown; FILL_CENTER fills the area and
    // crops any overflow.
    AndroidView(
        factory = { context ->
            previewView.apply {
                scaleType = PreviewView.ScaleType.FILL_CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier
    )
}

@Composable
private fun QROverlayView(modifier: Modifier, calculator: QROverlayCalculator) {
    // Resolved outside the Canvas because colorResource is composable and cannot be called inside
    // the draw lambda.
    val overlayColor = colorResource(id = R.color.zx_viewfinder_mask)
    val borderColor = colorResource(id = R.color.zx_viewfinder_frame)

    Canvas(modifier = modifier) {
        val nativeCanvas = drawContext.canvas
        // Pixel sizes of the underlying Android canvas, so the frame rectangle and the bitmap
        // share one coordinate space.
        val canvasWidth = nativeCanvas.nativeCanvas.width
        val canvasHeight = nativeCanvas.nativeCanvas.height

        // The calculator decides where the clear window sits for this canvas size.
        val qrRect = calculator.getQRFrameRect(canvasWidth, canvasHeight)

        // Create a temporary bitmap to perform the "hole" effect
        val overlayBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = android.graphics.Canvas(overlayBitmap)

        // With PorterDuff CLEAR, the pixels the rectangle covers become fully transparent, which
        // makes the window.
        val paint = Paint().apply {
            color = borderColor.toArgb()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // Fill with the overlay color
        bitmapCanvas.drawColor(overlayColor.toArgb())

        // Clear the hole
        bitmapCanvas.drawRect(qrRect.left, qrRect.top, qrRect.right, qrRect.bottom, paint)

        // Draw the resulting cutout to the screen
        nativeCanvas.nativeCanvas.drawBitmap(overlayBitmap, 0f, 0f, null)

    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun PreviewQRScanView() {
    // The preview renders with QROverlayCalculator passed as an object and with callbacks that do
    // nothing.
    QRReaderView(QROverlayCalculator, {}, {})
}
