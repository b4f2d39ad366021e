package io.realm;

/** Stand-in for Realm's configuration: the database's name and its key, kept as given (nothing is encrypted). */
public final class q {
    final byte[] key;
    final String name;

    private q(byte[] key, String name) {
        this.key = key;
        this.name = name;
    }

    /** The builder. */
    public static final class a_2 {
        private byte[] key;
        private String name;

        public a_2 a(byte[] key) {
            this.key = key;
            return this;
        }

        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        public q a() {
            return new q(key, name);
        }
    }
}
