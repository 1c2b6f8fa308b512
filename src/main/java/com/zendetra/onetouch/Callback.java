package com.zendetra.onetouch;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback that turns a reply into onSuccess with its body, and a failed call or non-2xx
 * reply into onFail with a OneTouchException.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {

  public abstract void onSuccess(T t);

  public abstract void onFail(OneTouchException e);

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    if (response == null) {
      onSuccess(null);
    } else if (response.isSuccessful()) {
      onSuccess(response.body());
    } else {
      onFail(OneTouchException.create(new retrofit2.HttpException(response), call == null ? null : call.request().url()));
    }
  }

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    if (t instanceof OneTouchException) {
      onFail((OneTouchException) t);
    } else if (call == null) {
      onFail(OneTouchException.unkown(t));
    } else {
      onFail(OneTouchException.create(t, call.request().url()));
    }
  }
}
