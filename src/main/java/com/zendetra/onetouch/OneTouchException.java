/*
 * Unchecked exception that carries a failed request's body text, a status code and an optional
 * server error code. The static create method sorts a failure into three shapes. An IOException
 * becomes a connection error with code -1. A retrofit HttpException has its JSON error body parsed
 * into a message and an error code, and keeps the real HTTP status. Anything else, including an
 * error body that can't be parsed, becomes an unknown error with code -2 that wraps the original
 * throwable.
 */
package com.zendetra.onetouch;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;

import retrofit2.HttpException;

public class OneTouchException extends RuntimeException {

  /**
   * Both sentinels are negative, so they cannot match a real HTTP status code, since those are
   * positive.
   */
  public static final int CODE_NO_CONNECTION = -1;
  public static final int CODE_UNKOWN = -2;

  private String body;
  private int code;
  private String errorCode;

  public OneTouchException(String body, int code) {
    super("Request failed: " + code + " [" + body + "]");
    this.body = body;
    this.code = code;
  }

  public OneTouchException(Throwable throwable, int code) {
    super("Request failed: " + code, throwable);
    // The body is set to empty rather than null, so getBody returns a non-null value for this
    // constructor, while errorCode stays null.
    this.body = "";
    this.code = code;
  }

  public OneTouchException(String body, int code, String errorCode) {
    super("Request failed: " + code + " [" + errorCode + " = " + body + "]");
    this.body = body;
    this.code = code;
    this.errorCode = errorCode;
  }

  public String getBody() {
    return body;
  }

  public int getCode() {
    return code;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public boolean isConnectionError() {
    return code == CODE_NO_CONNECTION;
  }

  public boolean isUnknownError() {
    return code == CODE_UNKOWN;
  }

  public static OneTouchException error(String body, int code, String errorCode) {
    return new OneTouchException(body, code, errorCode);
  }

  public static OneTouchException unkown(Throwable throwable) {
    return new OneTouchException(throwable, CODE_UNKOWN);
  }

  public static OneTouchException unkown(String message) {
    return unkown(new Exception(message));
  }

  public static OneTouchException network(String url) {
    return new OneTouchException("Unable to connect to " + url, CODE_NO_CONNECTION);
  }

  public static OneTouchException create(Throwable throwable, HttpUrl url) {
    if (throwable instanceof IOException) {
      return network(url.toString());
    } else if (throwable instanceof HttpException) {
      try {
        Gson gson = new Gson();
        Type type = new TypeToken<ServerError>() {}.getType();
        HttpException exception = ((HttpException) throwable);
        // A missing error body, malformed JSON or a null parse result throws inside the try, and
        // the catch below turns it into an unknown error.
        ServerError serverError = gson.fromJson(exception.response().errorBody().charStream(), type);
        int code = exception.code();
        return error(serverError.message, code, serverError.errorCode);
      } catch (Exception ex) {
        return unkown(throwable);
      }
    }
    return unkown(throwable);
  }

  private class ServerError {
    @SerializedName("message")
    String message;

    @SerializedName("error_code")
    String errorCode;

    @Override
    public String toString() {
      return message;
    }
  }


}
