package com.zendetra.authy.models;

/**
 * Interface for classes that retrieve the timestamp used to generate passwords.
 */
public interface PasswordTimestampProvider {

    /**
     * Indicates whether the timestamp has been overwritten previously.
     *
     * @return A boolean indicating if there's a timestamp saved.
     */
    boolean isTimeStampSaved();

    /**
     * Gets the current timestamp.
     *
     * @return the timestamp
     */
    long getPasswordTimestamp();

    /**
     * Saves the timestamp passed as it will be queried later to generate passwords.
     *
     * @param seconds Long that identifies the timestamp used in password generation.
     */
    void save(Long seconds);

    /**
     * Clears the timestamp.
     */
    void clear();

    /**
     * Flags the time as expired.
     */
    void expireTimestamp();

    /**
     * Queries to see if the timestamp has been expired.
     *
     * @return A boolean representing whether the timestamp is expired or not.
     */
    boolean isExpired();

    /**
     * Attempt to refresh the timestamp.
     */
    long refreshTimestamp();
}
