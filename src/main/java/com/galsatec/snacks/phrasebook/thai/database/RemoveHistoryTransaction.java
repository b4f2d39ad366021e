/*
 * Clears the access date of each phrase that has one, inside the transaction
 * PhraseStore.removeHistory starts.
 */
package com.galsatec.snacks.phrasebook.thai.database;

import io.realm.Realm;

import java.util.Iterator;

public final class RemoveHistoryTransaction implements Realm.Transaction {
    final PhraseStore phraseStore;

    public RemoveHistoryTransaction(PhraseStore phraseStore) {
        this.phraseStore = phraseStore;
    }

    @Override
    public final void execute(Realm realm) {
        // The snapshot keeps the set fixed while each null assignment drops a phrase from the live
        // results.
        Iterator<Phrase> i = realm.where(Phrase.class).isNotNull("access").findAll().createSnapshot().iterator();
        while (i.hasNext())
            i.next().setAccessed(null);
    }
}
