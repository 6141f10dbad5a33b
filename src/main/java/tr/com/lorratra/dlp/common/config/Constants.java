/*
 * Defines the program's fixed codes as enums. Most constants pair a string key with an integer
 * value, so a constant can be stored as a number and then read back. Reverse lookups behave
 * differently per enum: ActionType.fromValue falls back to PERMIT, DestinationType.fromValue and
 * DiscoveryFilterType.fromValue return null, and PrintTypes.get reads a map filled once when that
 * enum loads. ActionType also ranks actions by their value. DestinationType sorts destinations
 * into file, user-policy and machine-policy sets held in static arrays.
 */
package tr.com.lorratra.dlp.common.config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Constants {

    /**
     * The integer value doubles as a rank in isImportantThan and isSameImportance, so a new
     * constant's value decides how it compares with the others.
     */
    public enum ActionType {
        // starts from 0
        PERMIT("action_type_permit",0),
        LOG("action_type_log",1),
        BLOCK_AND_LOG("action_type_block_and_log",2);

        private String key;
        private Integer value;

        ActionType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * True only when at1 has a strictly higher value: BLOCK_AND_LOG (2) against LOG (1) gives
         * true, and LOG against LOG gives false. Both arguments must be non-null, because their
         * values are unboxed.
         */
        public static boolean isImportantThan(ActionType at1, ActionType at2) {
            return at1.getValue().intValue() > at2.getValue().intValue();
        }

        /**
         * The boxed values are compared with equals. Because every constant here has a distinct
         * value, this is true only when both arguments are the same constant.
         */
        public static boolean isSameImportance(ActionType at1, ActionType at2) {
            return at1.getValue().equals(at2.getValue());
        }

        /**
         * Scans the constants in declaration order. An unmatched code such as 5, or null (equals
         * never matches null), yields PERMIT rather than an error or null.
         */
        public static ActionType fromValue(Integer value) {
            for (ActionType actionType : ActionType.values()) {
                if (actionType.getValue().equals(value)) {
                    return actionType;
                }
            }
            return PERMIT;
        }
    }

    /**
     * RESOLVED is 0 and UNRESOLVED is 1, so a stored 0 means resolved.
     */
    public enum ResolutionStatus {
        RESOLVED("resolved", 0),
        UNRESOLVED("unresolved", 1);

        private String key;
        private Integer value;

        ResolutionStatus(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * Accessors here are key() and value(), not the getKey()/getValue() style that ActionType
     * uses.
     */
    public enum AssetType {
        TEXT("asset_text", 0),
        METADATA("asset_metadata", 1),
        REGEX("asset_regex", 2),
        ALGORITHM("asset_algorithm", 3),
        DEVICE_SERIAL("asset_device_serial", 4),
        TITUS("asset_titus", 5);

        AssetType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private Integer value;

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }
    }

    public enum IncidentType {
        FILE("file", 0),
        CLIPBOARD("clipboard", 1),
        PRINTER("printer", 2),
        SCREENSHOT("screenshot", 3),
        REMOVABLE_MEDIA("removable_media", 4),
        APPLICATION("application", 5),
        FINGERPRINT("fingerprint", 6),
        DISCOVERY("discovery", 7),
        USB_WRITE("usb_write",8),
        MAIL("mail", 9),
        NETWORK_WEB("network_web", 10),
        NETWORK_SMTP("network_smtp",11);

        IncidentType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private Integer value;

        public String key() {
            return key;
        }

        public Integer value() {
            return value;
        }
    }

    /**
     * Has no key or integer code. DestinationType links each destination to one of these
     * constants.
     */
    public enum PolicyType {
        USER_POLICY,
        MACHINE_POLICY,
        NETWORK_POLICY;
    }

    /**
     * Values are not contiguous, since 2, 3 and 4 are unused, so fromValue returns null for those
     * codes.
     */
    public enum DestinationType {
        FILE_ACCESS("destination_file_access", 0, PolicyType.USER_POLICY),
        SCREEN_CAPTURE("destination_screen_capture", 1, PolicyType.USER_POLICY),
        PRINTER("destination_printer", 5, PolicyType.USER_POLICY),
        CLIPBOARD("destination_clipboard", 6, PolicyType.USER_POLICY),
        EXTERNAL_DEVICES("destination_external_devices", 7, PolicyType.MACHINE_POLICY),
        FILE_CHANGE("destination_file_change", 8, PolicyType.USER_POLICY),
        FILE_MOVE("destination_file_move", 9, PolicyType.USER_POLICY),
        FILE_COPY("destination_file_copy", 10, PolicyType.USER_POLICY),
        FILE_UPLOAD("destination_file_upload", 11, PolicyType.USER_POLICY),
        APPLICATION_BLACKLIST("destination_application_blacklist", 12, PolicyType.USER_POLICY),
        DISCOVERY("destination_discovery", 13, PolicyType.MACHINE_POLICY),
        USB_WRITE("destination_usb_write", 14, PolicyType.USER_POLICY),
        MAIL("destination_mail", 15, PolicyType.USER_POLICY),
        NETWORK_WEB("destination_network_web", 16, PolicyType.NETWORK_POLICY),
        NETWORK_SMTP("destination_network_smtp", 17, PolicyType.NETWORK_POLICY);

        /**
         * The membership tests below read these fixed arrays, not each constant's policyType
         * field. A new constant must therefore be added to the matching array before
         * isFileOperationType, isUserPolicyDestination or isMachinePolicyDestination reports it.
         * USB_WRITE, NETWORK_WEB and NETWORK_SMTP appear in none of the three arrays.
         */
        private static final DestinationType[] fileDestinationTypes =
                new DestinationType[]{FILE_ACCESS, FILE_CHANGE, FILE_COPY, FILE_MOVE, FILE_UPLOAD};
        private static final DestinationType[] userPolicyDestinations =
                new DestinationType[]{SCREEN_CAPTURE, PRINTER, CLIPBOARD, APPLICATION_BLACKLIST,
                        FILE_ACCESS, FILE_CHANGE, FILE_COPY, FILE_MOVE, FILE_UPLOAD, MAIL};
        private static final DestinationType[] machinePolicyDestinations =
                new DestinationType[]{EXTERNAL_DEVICES, DISCOVERY};

        DestinationType(String key, Integer value, PolicyType policyType) {
            this.key = key;
            this.value = value;
            this.policyType = policyType;
        }

        private String key;
        private Integer value;
        private PolicyType policyType;

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }
        public PolicyType policyType() {
            return policyType;
        }

        public static DestinationType[] getFileDestinations() {
            return fileDestinationTypes;
        }

        /**
         * Enum constants are singletons, so == identity is enough to match. A null type matches
         * nothing and gives false.
         */
        public static boolean isFileOperationType(DestinationType type) {
            return Arrays.stream(fileDestinationTypes).anyMatch(t -> t == type);
        }

        public static DestinationType[] getUserPolicyDestinations() {
            return userPolicyDestinations;
        }

        public static DestinationType[] getMachinePolicyDestinations() {
            return machinePolicyDestinations;
        }

        public static boolean isUserPolicyDestination(DestinationType type) {
            return Arrays.stream(userPolicyDestinations).anyMatch(t -> t == type);
        }

        public static boolean isMachinePolicyDestination(DestinationType type) {
            return Arrays.stream(machinePolicyDestinations).anyMatch(t -> t == type);
        }

        /**
         * Linear scan over the 15 constants. Codes 2 to 4, codes above 17 and null all return
         * null, so callers must handle a missing result.
         */
        public static DestinationType fromValue(Integer value) {
            for (DestinationType destinationType : DestinationType.values()) {
                if (destinationType.value().equals(value)) {
                    return destinationType;
                }
            }
            return null;
        }
    }

    public static final String UNDEFINED_STR = "N/A";

    /**
     * Each path is a token wrapped in percent signs, not a resolved directory.
     */
    public enum PredefinedPaths {
        DOCUMENTS("documents", "%DOCUMENTS%"),
        DESKTOP("desktop","%DESKTOP%"),
        HOME("home","%HOME%");

        PredefinedPaths(String key, String path){
            this.key = key;
            this.path = path;
        }

        private String key;
        private String path;

        public String key() {
            return key;
        }
        public String path() {
            return path;
        }
    }



    /**
     * NON_PRINT_POLICY is declared last but has value 0. get goes through the map, so declaration
     * order does not affect lookups.
     */
    public enum PrintTypes {
        PRINTABLE("printable", 1),
        CANCEL_PRINTING("cancel_printing", 2),
        MONITOR_PRINTING("monitor_printing", 3),
        NON_PRINT_POLICY("non_print_policy",0);

        private String key;
        private Integer value;

        /**
         * LinkedHashMap keeps insertion order, which is declaration order, so its keys iterate as
         * 1, 2, 3, 0.
         */
        private static final Map<Integer, PrintTypes> printTypesMap = new LinkedHashMap<>();

        static {
            // Enum constants are constructed before the other static initialisers run, so values()
            // is complete when this loop fills the map.
            for (PrintTypes printType : PrintTypes.values()) {
                printTypesMap.put(printType.value, printType);
            }
        }

        PrintTypes(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * Returns null for codes with no constant, for example get(4). It also returns null for a
         * null argument, because the map allows null keys and none is stored.
         */
        public static PrintTypes get(Integer printTypesValue){
            return printTypesMap.get(printTypesValue);
        }
    }

    public enum DiscoveryFilterType {
        PATH("path", 0),
        EXTENSION("extension", 1);

        private String key;
        private Integer value;

        DiscoveryFilterType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }

        public static DiscoveryFilterType fromValue(Integer value) {
            for (DiscoveryFilterType discoveryFilterType : DiscoveryFilterType.values()) {
                if (discoveryFilterType.value == value) {
                    return discoveryFilterType;
                }
            }
            return null;
        }
    }

    public enum GroupType {
        CLIENT_GROUP("client_group", 0),
        MACHINE_GROUP("machine_group", 1);

        GroupType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private Integer value;

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }
    }

    public enum EndpointType {
        CLIENT("client", 0),
        MACHINE("machine", 1),
        NETWORK_CLIENT("network_client", 2);

        EndpointType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private Integer value;

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }
    }

    /**
     * END is 0 and START is 1, so numeric order does not follow a scan's progress. Compare
     * constants, not values, to tell states apart.
     */
    public enum DiscoveryScanStatus {
        END("end", 0),
        START("start", 1),
        FAIL("fail",2),
        NOT_COMPLETED("not_completed",3);

        DiscoveryScanStatus(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private Integer value;

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }
    }

    /**
     * No reverse lookup from value is defined on this enum, unlike ActionType or DestinationType.
     */
    public enum PolicyDestinationAddressType {
        IP_ADDRESS("ip_address", 0),
        URL("url",1),
        PORT("port",2);

        PolicyDestinationAddressType(String key, Integer value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private Integer value;

        public String key() {
            return key;
        }
        public Integer value() {
            return value;
        }
    }
}
