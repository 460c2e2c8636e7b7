/*
 * Builds a fixed set of shared BillingOutcome constants when the class is first loaded, each a
 * separate instance whose responseCode is set once in the static block. Several constants share a
 * code: four hold 5, five hold -2 and three hold 3. So == tells them apart while responseCode does
 * not. Every user of the class shares these instances, so assigning responseCode on one changes it
 * wherever that constant is read.
 */
package app.billing.service;

// Predefined billing results, each holding a fixed response code
public final class BillingResults {
    /**
     * All fields are final and assigned exactly once in the static block below, so each is set
     * before any other code can read it.
     */
    public static final BillingOutcome RESULT_FIVE_A;
    public static final BillingOutcome RESULT_FIVE_B;
    public static final BillingOutcome RESULT_FIVE_C;
    public static final BillingOutcome RESULT_FIVE_D;
    public static final BillingOutcome RESULT_MINUS_ONE;
    public static final BillingOutcome RESULT_MINUS_THREE;
    public static final BillingOutcome RESULT_MINUS_TWO_A;
    public static final BillingOutcome RESULT_MINUS_TWO_B;
    public static final BillingOutcome RESULT_MINUS_TWO_C;
    public static final BillingOutcome RESULT_MINUS_TWO_D;
    public static final BillingOutcome RESULT_MINUS_TWO_E;
    public static final BillingOutcome RESULT_OK;
    public static final BillingOutcome RESULT_SIX;
    public static final BillingOutcome RESULT_THREE_A;
    public static final BillingOutcome RESULT_THREE_B;
    public static final BillingOutcome RESULT_THREE_C;

    static {
        // One temp variable is reused, but each step creates a new object, so no two constants
        // refer to the same instance.
        BillingOutcome temp = new BillingOutcome();
        temp.responseCode = 3;
        RESULT_THREE_A = temp;

        temp = new BillingOutcome();
        temp.responseCode = 3;
        RESULT_THREE_B = temp;

        temp = new BillingOutcome();
        temp.responseCode = 3;
        RESULT_THREE_C = temp;

        temp = new BillingOutcome();
        temp.responseCode = 5;
        RESULT_FIVE_A = temp;

        // Created but never stored
        new BillingOutcome().responseCode = 3;

        temp = new BillingOutcome();
        temp.responseCode = 5;
        RESULT_FIVE_B = temp;

        temp = new BillingOutcome();
        temp.responseCode = 5;
        RESULT_FIVE_C = temp;

        temp = new BillingOutcome();
        temp.responseCode = -2;
        RESULT_MINUS_TWO_A = temp;

        temp = new BillingOutcome();
        temp.responseCode = -2;
        RESULT_MINUS_TWO_B = temp;

        new BillingOutcome().responseCode = -2;

        temp = new BillingOutcome();
        temp.responseCode = 5;
        RESULT_FIVE_D = temp;

        temp = new BillingOutcome();
        temp.responseCode = 6;
        RESULT_SIX = temp;

        new BillingOutcome().responseCode = 4;
        new BillingOutcome().responseCode = 5;
        new BillingOutcome().responseCode = 5;

        // RESULT_OK is the only stored constant with code 0; every other stored constant is
        // nonzero.
        temp = new BillingOutcome();
        temp.responseCode = 0;
        RESULT_OK = temp;

        temp = new BillingOutcome();
        temp.responseCode = -1;
        RESULT_MINUS_ONE = temp;

        temp = new BillingOutcome();
        temp.responseCode = -3;
        RESULT_MINUS_THREE = temp;

        temp = new BillingOutcome();
        temp.responseCode = -2;
        RESULT_MINUS_TWO_C = temp;

        temp = new BillingOutcome();
        temp.responseCode = -2;
        RESULT_MINUS_TWO_D = temp;

        temp = new BillingOutcome();
        temp.responseCode = -2;
        RESULT_MINUS_TWO_E = temp;

        new BillingOutcome().responseCode = 5;
    }
}
