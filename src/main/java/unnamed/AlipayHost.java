package unnamed;

import com.alipay.sdk.auth.AuthActivity;

/**
 * 支付宝授权页的持有者: cancel() ends the sign-in unanswered, off the calling thread.
 */
class AlipayHost
{
	final AuthActivity authActivity;

	AlipayHost(AuthActivity authActivity)
	{
		this.authActivity = authActivity;
	}

	void cancel()
	{
		new AlipayAuthThread(this).start();
	}
}
