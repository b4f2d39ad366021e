/*
 * Holds one phrasebook entry as a Realm object: its source and target text, pronunciation,
 * translation, category id, a favorite flag and the time it was last opened. PhraseStore queries
 * it by stored column names, and only the loved and accessed values have setters.
 */
package com.galsatec.snacks.phrasebook.thai.database;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Phrase extends RealmObject {
    private long id;
    /**
     * The annotation sets the stored column name, and PhraseStore's string queries use these names
     * (category, src, tar, love, access), so renaming one breaks those queries.
     */
    @RealmField("category")
    private long categoryId;
    @RealmField("src")
    private String source;
    @RealmField("tar")
    private String target;
    private String pronunciation;
    private String translation;
    @RealmField("love")
    private boolean loved;
    /**
     * Null means no recorded access; RemoveHistoryTransaction resets it to null.
     */
    @RealmField("access")
    private Date accessed;

    public Phrase() {
        ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public void setAccessed(Date accessed) {
        this.accessed = accessed;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public String getTarget() {
        return target;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getTranslation() {
        return translation;
    }

    public boolean isLoved() {
        return loved;
    }

    public Date getAccessed() {
        return accessed;
    }

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getSource() {
        return source;
    }
}
