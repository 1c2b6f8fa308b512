/*
 * Dagger factory for MovingFactorCorrector that needs no inputs: get calls
 * provideMovingFactorCorrector on TimeCorrectorDataModule's companion object and checks that the
 * result is not null. The holder class keeps one factory object for all callers.
 */
package com.zendetra.data.time_corrector.di;

import com.zendetra.data.time_corrector.MovingFactorCorrector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeCorrectorDataModule_Companion_ProvideMovingFactorCorrectorFactory implements Factory<MovingFactorCorrector> {
  @Override
  public MovingFactorCorrector get() {
    return provideMovingFactorCorrector();
  }

  public static TimeCorrectorDataModule_Companion_ProvideMovingFactorCorrectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MovingFactorCorrector provideMovingFactorCorrector() {
    // A null from the companion method throws here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(TimeCorrectorDataModule.Companion.provideMovingFactorCorrector());
  }

  private static final class InstanceHolder {
    private static final TimeCorrectorDataModule_Companion_ProvideMovingFactorCorrectorFactory INSTANCE = new TimeCorrectorDataModule_Companion_ProvideMovingFactorCorrectorFactory();
  }
}
