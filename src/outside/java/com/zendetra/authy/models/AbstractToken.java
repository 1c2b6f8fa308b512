/*
 * Base for tokens that keeps the fields Gson serializes, id, name, deletion date and the new and
 * hidden flags, and the rules for visibility and deletion. Subclasses supply the type, encryption
 * state and code. The injected Clock is transient and so is not restored by Gson; it must be
 * injected again or set with setClock before setDeleted runs on an unencrypted token.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.util.TimeUnit;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import javax.inject.Inject;

public abstract class AbstractToken implements Token{


    private static final long TIME_48_HOURS_IN_MILLIS = TimeUnit.HOURS.toMillis(48);
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("deletionDate")
    private Date deletionDate;
    @SerializedName("isNew")
    private boolean isNew;
    @SerializedName("hidden")
    private boolean hidden;

    // Not serialized
    @Inject
    transient Clock clock;

    @Override
    public void setDeleted(boolean deleted){
        // Encrypted tokens are dated with the system time now, not the clock, while other tokens
        // get a 48-hour grace period.
        if(deleted && isEncrypted()){
            deletionDate = new Date();
        } else if (deleted) {
            // For example a clock reading of T milliseconds gives a deletion date of T +
            // 172,800,000.
            deletionDate = new Date(clock.getCurrentTime() + TIME_48_HOURS_IN_MILLIS);
        } else {
            deletionDate = null;
        }
    }

    @Override
    public void setHidden(boolean hidden){
        this.hidden = hidden;
    }

    @Override 
    public boolean isHidden(){
        return hidden;
    }

    @Override
    public boolean isVisible(){
        // Visible only when it is not hidden, not encrypted and not marked for deletion.
        return !isHidden() && !isEncrypted() && !isMarkedForDeletion();
    }

    @Override
    public boolean isMarkedForDeletion(){
        // Any non-null date, past or future, counts as marked.
        return deletionDate != null;
    }

    @Override
    public Date getDeletionDate(){
        return deletionDate;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }


    @Override
    public String getId() {
        return id;
    }

    public void setClock(Clock clock){
        this.clock = clock;
    }

    /**
     * Reads the system time; another Clock can be passed to setClock instead.
     */
    public static class DefaultClock implements Clock{
        @Override
        public long getCurrentTime() {
            return new Date().getTime();
        }
    }

    public interface Clock{
        long getCurrentTime();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{name='" + getName() + "', id='" + getId() + "', type='" + getType() + "'}";
    }

    protected void setId(String id) {
        this.id = id;
    }

    @Override
    public String getLocalId(){
        // Type name followed by id, e.g. type authy and id "123" give "authy123", so tokens of
        // different types sharing an id get different local ids.
        return getType() + getId();
    }

    public void setDeletionDate(Date deletionDate) {
        this.deletionDate = deletionDate;
    }
}
