/*
 * Opens an encrypted Realm database and answers the app's phrase queries against it. The
 * constructor derives the key, sets the default configuration and only then opens the instance
 * kept in realm, which every query method and the history transaction use. History is the set of
 * phrases with a non-null access date, newest first, and favorites are those flagged love.
 */
package com.galsatec.snacks.phrasebook.thai.database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class PhraseStore {
    public Realm realm;
    private Context context;

    /**
     * The key is the package name followed by its reversal, taken as bytes and cut to 64. Example:
     * a 35-character ASCII name gives 70 bytes, of which the first 64 are used; a 20-character
     * name gives 40 bytes, and copyOfRange fills the last 24 with zero bytes.
     */
    public PhraseStore(Context context) {
        this.context = context;

        // Initialize Realm
        Realm.init(context);
        // Default configuration: a 64-byte key built from the package name and its reverse, database "accent.wav"
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().encryptionKey(Arrays.copyOfRange(roundTripBase64(getSignedPackageKey() + getReversedPackageKey()).getBytes(), 0, 64)).name("accent.wav").build());

        // Opens the file named in the configuration above; the key must come out the same on every
        // run for the existing encrypted file to open.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Encodes the UTF-8 bytes as Base64 and decodes them back, so the result equals the input; if
     * UTF-8 is reported unsupported, the input is returned unchanged.
     */
    private static String roundTripBase64(String string) {
        try {
            byte[] strBytes = string.getBytes("UTF-8");
            String base64 = Base64.encodeToString(strBytes, Base64.DEFAULT);
            byte[] base64bytes = base64.getBytes();
            byte[] decoded = Base64.decode(base64bytes, Base64.DEFAULT);
            return new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return string;
        }
    }

    /**
     * Returns the package name, or the fallback text when it is empty. A null package info yields
     * "undefined", while any exception, such as a null signature array, still returns the name.
     */
    private String getSignedPackageKey() {
        String packageKey = context.getPackageName();
        if (packageKey.isEmpty() || "mC79uic32 default value".length() <= 0) {
            packageKey = "an error has been occurred";
        }

        String sign = "";
        if (!packageKey.isEmpty() && packageKey.length() > 0) {
            sign += packageKey;
        }

        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // the signature hashes are computed but not used in the key
            for (Signature sig : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sig.toByteArray());
                new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
            return sign;
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
            return sign;
        } catch (Exception e) {
            Log.e("exception", e.toString());
            return sign;
        }
        if (info == null) return "undefined";

        return sign;
    }

    /**
     * Same steps as getSignedPackageKey but yields the name reversed, so "com.example" becomes
     * "elpmaxe.moc".
     */
    private String getReversedPackageKey() {
        String packageKey = context.getPackageName();
        if (packageKey.isEmpty() || "mC79uic32 default value".length() <= 0) {
            packageKey = "an error has been occurred";
        }

        String sign = "";

        if (!packageKey.isEmpty() && packageKey.length() > 0) sign += packageKey;

        StringBuilder rev = new StringBuilder(sign);
        rev = rev.reverse();

        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // the signature hashes are computed but not used in the key
            for (Signature sig : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sig.toByteArray());
                new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
            return rev.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
            return rev.toString();
        } catch (Exception e) {
            Log.e("exception", e.toString());
            return rev.toString();
        }
        if (info == null) return "undefined";

        return rev.toString();
    }

    /**
     * History view: only phrases that have been opened, most recently opened first.
     */
    public final RealmResults<Phrase> getAllPhrases() {
        return realm.where(Phrase.class).isNotNull("access").sort("access", Sort.DESCENDING).findAll();
    }

    /**
     * Takes the first match without checking the results, so the id must exist.
     */
    public final Phrase getById(long id) {
        return realm.where(Phrase.class).equalTo("id", id).findAll().get(0);
    }

    /**
     * Clears the accessed date of every phrase, which empties the history.
     */
    public final void removeHistory() {
        // executeTransaction runs execute synchronously on this realm, committing when it returns
        // and rolling back if it throws.
        realm.executeTransaction(new RemoveHistoryTransaction(this));
    }

    public final RealmResults<Phrase> getByCategory(long category_id) {
        // return all entries from a given category
        return realm.where(Phrase.class).equalTo("category", category_id).findAll();
    }

    /**
     * A blank or all-space query returns null, not empty results, so callers must check for null.
     * Example: three src matches for "thank" fall under 5, so the query reruns over src or tar and
     * those three stay in the wider result.
     */
    public final RealmResults<Phrase> search(String query) {
        query = query.trim();
        /*
         * If fewer than 5 results match the query on src, the query is
         * matched against src or tar instead. Results are sorted by access.
         */
        if (query.length() == 0) return null;
        RealmResults<Phrase> results = realm.where(Phrase.class).contains("src", query, Case.INSENSITIVE).c().sort("access", Sort.DESCENDING).findAll();
        if (results.size() < 5)
            return realm.where(Phrase.class).contains("src", query, Case.INSENSITIVE).or().contains("tar", query, Case.INSENSITIVE).c().sort("access", Sort.DESCENDING).findAll();

        return results;
    }

    public final RealmResults<Phrase> getFavorites() {
        return realm.where(Phrase.class).equalTo("love", true).sort("access", Sort.DESCENDING).findAll();
    }
}
