/*
 * Robolectric tests of PhraseStore over the Realm stub. access() stamps a phrase's access time
 * inside a transaction, which also writes the database file. The tests check how search matches,
 * falls back to the targets and orders its results, and that a loved flag survives a reopen.
 */
package com.galsatec.snacks.phrasebook.thai.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseStoreTest {
    /**
     * Each test makes its own store over the Robolectric application.
     */
    PhraseStore store = new PhraseStore(RuntimeEnvironment.getApplication());

    /**
     * The change goes through a transaction so that the stub writes it to the file.
     */
    void access(long id, long time) {
        Phrase phrase = store.getById(id);
        store.realm.executeTransaction(realm -> phrase.setAccessed(new Date(time)));
    }

    static List<Long> ids(List<Phrase> phrases) {
        List<Long> ids = new ArrayList<>();
        for (Phrase phrase : phrases) {
            ids.add(phrase.getId());
        }
        return ids;
    }

    @Test
    public void searchMatchesSourcesInAnyCaseWidensToTargetsAndPutsTheLatestAccessedFirst() {
        access(17, 1000);
        access(23, 2000);
        // The padded upper-case query still matches, so it is trimmed and case is ignored. Id 23,
        // accessed at 2000, comes before id 17, accessed at 1000. The never-accessed 6, 14 and 16
        // follow in stored order.
        assertEquals(Arrays.asList(23L, 17L, 6L, 14L, 16L), ids(store.search(" WHERE ")));
        // No source holds Thai: fewer than five matches widen the search to the targets.
        assertEquals(Arrays.asList(16L), ids(store.search("ห้องน้ำ")));
        // A blank query gives null rather than an empty list.
        assertNull(store.search("  "));
    }

    @Test
    public void aChangeInATransactionLastsWhenTheDatabaseIsOpenedAgain() throws Exception {
        Phrase hello = store.getById(1);
        store.realm.executeTransaction(realm -> hello.setLoved(true));
        // As after a restart: the open databases are forgotten, and the file is read again.
        Field open = Realm.class.getDeclaredField("open");
        open.setAccessible(true);
        ((Map<?, ?>) open.get(null)).clear();

        PhraseStore reopened = new PhraseStore(RuntimeEnvironment.getApplication());
        // A different object shows the value came back from the file, not from memory.
        assertNotSame(hello, reopened.getById(1));
        assertTrue(reopened.getById(1).isLoved());
        assertEquals(Arrays.asList(1L), ids(reopened.getFavorites()));
    }
}
