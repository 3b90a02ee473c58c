package as.interactive.bec.weblaan;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

/**
 * Brugerens rolle på sitet, ud fra sitets indstillinger i weblaan.properties:
 * AdminUsers og InternUsers er kommaseparerede lister af brugernavne.
 *
 */
public class UserRoleChecker {
	/**
	 * 0 administrator, 1 intern, 2 ekstern (ingen bruger eller en ukendt).
	 */
	public static int getUserRole(String realServletPath, String serverName, String remoteUser) {
		Properties p;
		try {
			p = PropertyReader.readPropertyFile(realServletPath, serverName);
		} catch (IOException e) {
			// A missing or unreadable settings file ends the call instead of falling back to a
			// role.
			throw new RuntimeException(e);
		}
		// Admin is checked first, so a name in both lists gets role 0.
		if (isListed(p.getProperty("AdminUsers", ""), remoteUser))
			return 0;
		if (isListed(p.getProperty("InternUsers", ""), remoteUser))
			return 1;
		return 2;
	}

	private static boolean isListed(String users, String user) {
		// Spaces around the commas are ignored. A null user matches no name, so it gets role 2.
		return Arrays.asList(users.trim().split("\\s*,\\s*")).contains(user);
	}
}
