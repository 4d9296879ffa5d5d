// Stand-in for the Facebook, Google and Apple sign-in services, which can't be had here. A sign-in
// hands back the account the service would have: its id, and the name and email it shares.
package igniter.signin;

public final class SocialSignIn {

    /** An account of a sign-in service. */
    public static final class Account {
        public final String id;
        public final String firstName;
        public final String lastName;
        public final String email;

        public Account(String id, String firstName, String lastName, String email) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }

    /** The account every service hands back; set another to sign in as someone else. */
    public static Account account = new Account("stand-in-account-1", "Sam", "Taylor", "sam@example.com");

    private SocialSignIn() {
    }

    /** Signs in with the service ("facebook", "google" or "apple"). */
    public static Account signIn(String service) {
        // The service name is ignored, so any name, even an unknown one, gets this same account
        // rather than the one its user signed in with.
        return account;
    }
}
