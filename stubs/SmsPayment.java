/**
 * Stand-in for the SMS billing service, which this project cannot reach: it sends no message and
 * takes no money. It answers unpaid; only a test's own call to setPaid makes it report payment.
 */
public class SmsPayment {

	// the status the billing service reports for a completed payment
	public static final int PAID = 102;

	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public int getStatus() {
		return paid ? PAID : 0;
	}
}
