package com.galsatec.snacks.phrasebook.thai.database;

import io.realm.n;

import java.util.Date;
import java.util.Iterator;

public final class PhraseStore$1 implements n.a_2 {
    final PhraseStore phraseStore;

    public PhraseStore$1(PhraseStore phraseStore) {
        this.phraseStore = phraseStore;
    }

    @Override
    public final void a(n realm) {
        // Sets the accessed date to null on every phrase matched by the query on "access", leaving
        // all other fields untouched.
        Iterator i = realm.a(Phrase.class).a("access").b().a().iterator();
        while (i.hasNext())
            ((Phrase) i.next()).setAccessed((Date) null);
    }
}
