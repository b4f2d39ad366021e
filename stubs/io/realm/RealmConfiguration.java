package io.realm;

/** Stand-in for Realm's configuration: the database's name and its key, kept as given (nothing is encrypted). */
public final class RealmConfiguration {
    final byte[] key;
    final String name;

    private RealmConfiguration(byte[] key, String name) {
        this.key = key;
        this.name = name;
    }

    /** The builder. */
    public static final class Builder {
        private byte[] key;
        private String name;

        /**
         * Takes any key; Realm demands 64 bytes.
         */
        public Builder encryptionKey(byte[] key) {
            this.key = key;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(key, name);
        }
    }
}
