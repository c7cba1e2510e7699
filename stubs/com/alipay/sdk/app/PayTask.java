// Stand-in for the Alipay SDK's PayTask: billing. No payment service is reached and nothing pays:
// pay() answers "resultStatus={4000}" (not paid), or "{6001}" for a payment the user cancelled (g), unless a
// test sets another answer with setAnswerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class PayTask {
	public static final String NOT_PAID = "4000";
	public static final String CANCELLED = "6001";

	private static final Set<String> cancelled = new HashSet<String>();
	private static String testAnswer;

	public PayTask(Activity activity) {
	}

	/** Answers for payInfo in the form resultStatus={code};memo={text};result={payInfo}. */
	public String pay(String payInfo) {
		String status;
		synchronized (cancelled) {
			if (cancelled.remove(payInfo))
				status = CANCELLED;
			else
				status = testAnswer != null ? testAnswer : NOT_PAID;
		}
		return "resultStatus={" + status + "};memo={};result={" + payInfo + "}";
	}

	/** The user cancelled paying payInfo. */
	public static void g(String payInfo) {
		synchronized (cancelled) {
			cancelled.add(payInfo);
		}
	}

	/** For tests only: the resultStatus later pay() calls answer ("9000" paid); null for not paid. */
	public static void setAnswerForTest(String resultStatus) {
		synchronized (cancelled) {
			testAnswer = resultStatus;
		}
	}
}
