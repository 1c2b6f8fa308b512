/*
 * Holds shared token state: the Gson-mapped id, name, deletion date, new flag and hidden flag,
 * plus an injectable Clock that is read only when scheduling a deletion. Visibility and deletion
 * status come from the deletion date and the subclass's encryption state. The local id joins the
 * subclass's type with the id.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.util.TimeUnit;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import javax.inject.Inject;

public abstract class AbstractToken implements Token{

    private static final long TIME_48_HOURS_IN_MILLIS = TimeUnit.HOURS.toMillis(48);

    public interface Clock{

        long getCurrentTime();
    }

    public static class DefaultClock implements Clock{

        @Override
        public long getCurrentTime(){
            return new Date().getTime();
        }
    }

    @SerializedName("id")
    private String            id;
    @SerializedName("name")
    private String            name;
    @SerializedName("deletionDate")
    private Date              deletionDate;
    @SerializedName("isNew")
    private boolean           isNew;
    @SerializedName("hidden")
    private boolean           hidden;
    /**
     * transient keeps Gson from serializing the clock; it is filled by injection or by setClock.
     */
    @Inject transient Clock   clock;

    public AbstractToken(){

    }

    @Override
    public boolean isVisible(){
        return !isHidden() && !isEncrypted() && !isMarkedForDeletion();
    }

    @Override
    public boolean isHidden(){
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden){
        this.hidden = hidden;
    }

    @Override
    public boolean isMarkedForDeletion(){
        // Any non-null date counts, including one that is still in the future.
        return deletionDate != null;
    }

    @Override
    public Date getDeletionDate(){
        return deletionDate;
    }


    @Override
    public void setDeleted(boolean deleted){
        // Encrypted tokens are stamped with the current time, while other tokens get a date 48
        // hours past the clock's time, so the clock must be set before deleting an unencrypted
        // token; passing false clears the date.
        if (deleted && isEncrypted()){
            this.deletionDate = new Date();
        }else if (deleted){
            this.deletionDate = new Date(clock.getCurrentTime() + TIME_48_HOURS_IN_MILLIS);
        }else{
            this.deletionDate = null;
        }
    }

    @Override
    public String getName(){
        return name;
    }

    @Override
    public void setName(String name){
        this.name = name;
    }

    @Override
    public boolean isNew(){
        return isNew;
    }

    @Override
    public void setNew(boolean aNew){
        isNew = aNew;
    }

    @Override
    public String getId(){
        return id;
    }

    public void setClock(Clock clock){
        this.clock = clock;
    }

    @Override
    public String toString(){
        return getClass().getSimpleName() + "{"
                + "name='" + getName() + '\''
                + ", id='" + getId() + '\''
                + ", type='" + getType() + '\'' + '}';
    }

    protected void setId(String id){
        this.id = id;
    }

    @Override
    public String getLocalId(){
        // Plain concatenation, e.g. type authy and id "42" give "authy42".
        return getType() + getId();
    }

    public void setDeletionDate(Date deletionDate){
        this.deletionDate = deletionDate;
    }
}
