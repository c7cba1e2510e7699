/*
 * Runs AuthActivity.a with the owner's authActivity on its own thread rather than on the caller's.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

/**
 * 支付宝授权线程
 *
 */
class AlipayAuthThread extends Thread
{
	final AlipayHost	owner;

	AlipayAuthThread(AlipayHost owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		AuthActivity.a(owner.authActivity);
	}
}
