package social;

/**
 * Stand-in for the QQ and WeChat sign-in services, which are not part of this app and are not
 * rebuilt here. It signs nobody in: every request is refused, naming the login type asked for.
 */
public class SignInService {
	public static String signIn(String loginType) {
		return loginType + " sign-in refused: no sign-in service is available";
	}
}
