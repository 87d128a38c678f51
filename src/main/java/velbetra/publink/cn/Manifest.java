/*
 * Gathers the custom permission names the app declares or uses as string constants, nested in a
 * permission class so code can refer to them by field instead of repeating the strings.
 */
package velbetra.publink.cn;

public final class Manifest {

    public static final class permission {
        public static final String PUSH_WRITE_PROVIDER = "velbetra.publink.cn.permission.PUSH_WRITE_PROVIDER";
        public static final String PUSH_PROVIDER = "velbetra.publink.cn.permission.PUSH_PROVIDER";
        public static final String MIPUSH_RECEIVE = "velbetra.publink.cn.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "velbetra.publink.cn.permission.PROCESS_PUSH_MSG";
        /**
         * These two follow a different naming pattern from the four above, a fixed service prefix
         * followed by a package-like suffix.
         */
        public static final String integrate = "getui.permission.GetuiService.com.HBuilder.integrate";
        public static final String cn = "getui.permission.GetuiService.velbetra.publink.cn";

    }
}
