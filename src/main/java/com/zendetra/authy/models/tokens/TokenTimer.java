/*
 * Counts down a token's period using a TimerTicker, which calls onTick once per tick interval.
 * start sets the remaining time from the token. Each tick reports progress and subtracts the
 * interval. Once the count reaches zero, the listener is told the period has elapsed and the count
 * is reset.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.TimerTicker;
import com.zendetra.authy.util.TimeUtils;

public class TokenTimer implements TimerTicker.OnTickListener{

    private static final int DEFAULT_TICK_INTERVAL_TIME_MILLIS = 50;

    private TimerTicker ticker;
    private Token token;
    private OnTimerListener onTimerListener;
    private int remainingMillis;
    private int tickIntervalMillis;


    public TokenTimer(){
        this(DEFAULT_TICK_INTERVAL_TIME_MILLIS);
    }

    public TokenTimer(int interval){
        tickIntervalMillis = interval;
        ticker = new TimerTicker(interval);
        ticker.setOnTickListener(this);
    }

    public void start(Token token){
        this.token = token;
        remainingMillis = initTimer();
        ticker.start();
    }

    public void stop(){
        ticker.stop();
    }

    private int initTimer(){
        // Authenticator tokens start from TimeUtils.getRemainingTime for their timer length, and
        // other types start from the full timer length; both are seconds, multiplied by 1000 to
        // get milliseconds.
        return (token.getType() == TokenType.authenticator ? TimeUtils.getRemainingTime(token
                .getTimerLength()) : token.getTimerLength()) * 1000;
    }

    public void setOnTimerListener(OnTimerListener listener){
        this.onTimerListener = listener;
    }

    @Override
    public void onTick(TimerTicker ticker){
        // The elapsed call comes before the reset and the tick call after it, so listeners see the
        // fresh count; e.g. a 30 s length with 50 ms ticks fires elapsed on the 601st tick.
        if (remainingMillis <= 0){
            dispatchTimerElapsed();
            remainingMillis = initTimer();
        }
        dispatchTimerTick();
        remainingMillis -= tickIntervalMillis;
    }

    void dispatchTimerElapsed(){
        if (onTimerListener != null){
            onTimerListener.onTokenTimerElapsed(this);
        }
    }

    void dispatchTimerTick(){
        if (onTimerListener != null){
            onTimerListener.onTimerTick(this);
        }
    }

    public void restart(){
        if (token != null){
            stop();
            start(token);
        }
    }

    public Token getToken(){
        return token;
    }

    public int getRemainingSeconds(){
        // Truncates, e.g. 29950 ms gives 29.
        return remainingMillis / 1000;
    }

    public int getRemainingMillis(){
        return remainingMillis;
    }

    public int getTimerLength(){
        return token.getTimerLength();
    }

    public interface OnTimerListener{

        void onTimerTick(TokenTimer timer);

        void onTokenTimerElapsed(TokenTimer timer);
    }

}
