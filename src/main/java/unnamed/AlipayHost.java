package unnamed;

import com.alipay.sdk.auth.AuthActivity;

/**
 * 支付宝授权页的持有者: the sign-in page that AlipayAuthThread ends.
 */
class AlipayHost
{
	/**
	 * AlipayAuthThread ends this page; null until it is set.
	 */
	AuthActivity authActivity;
}
