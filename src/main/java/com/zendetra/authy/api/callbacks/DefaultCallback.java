package com.zendetra.authy.api.callbacks;

import com.zendetra.authy.models.exceptions.ExceptionHelper;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback, also the listener of a BackgroundTask. A 2xx reply gives onSuccess with its
 * body; a non-2xx reply or a failed call gives onFail with the error that ExceptionHelper makes of
 * it (a server error body becomes ServerErrorException, an I/O failure NetworkErrorException).
 */
public abstract class DefaultCallback<T> implements retrofit2.Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFail(ExceptionHelper.INSTANCE.create(new HttpException(response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(ExceptionHelper.INSTANCE.create(t));
    }
}
