package com.zendetra.authy.models;

/**
 * Provides and stores the user id.
 */
public interface UserIdProvider {

    /**
     * Returns the UserID.
     */
    String getId();

    /**
     * The id is saved as an Integer but read back as a String through getId().
     */
    void saveId(Integer id);

    /**
     *
     * @return true if the storage has the UserID saved
     */
    boolean isSaved();

    void clear();

    boolean isInvalidated();

    void setInvalidated(Boolean invalidated);

}
