/*
 * Encodes a permission grant as a ten-character key and decodes it back. The grant is a set of
 * destination types, an allowed duration and a start time, both in ten-minute steps, and a 15-bit
 * CRC-16 token hash. The fields are packed into 8 bytes and written six bits per character over a
 * 64-symbol alphabet; decoding runs the same chain in reverse. Separate checks test a token's hash
 * and whether the start time is recent.
 */
package tr.com.lorratra.dlp.common.permission;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.lorratra.dlp.common.config.Constants;
import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC16;

public class PermissionController {


    private static final Logger logger = LoggerFactory.getLogger(PermissionController.class);

    private static PermissionController instance;
    private ByteHelper byteHelper;

    /**
     * Key start times are counted in ten-minute intervals from this number of seconds.
     */
    private static final long TIME_STAMP_BASE = 1514764800L;
    private static final int TIMEOUT_MIN = 30;
    private static final int MINUTE_INTERVAL = 10;
    private static final int MILLIS_SEC = 1000;
    private static final int SECOND_MIN = 60;
    private static final int MILLIS_TO_MINUTE_INTERVAL = MILLIS_SEC * SECOND_MIN * MINUTE_INTERVAL;
    private static final int SECOND_TO_MINUTE_INTERVAL = SECOND_MIN * MINUTE_INTERVAL;

    static {
        instance = new PermissionController();
    }

    private PermissionController() {
        this.byteHelper = new ByteHelper();
    }

    public static PermissionController getInstance() {
        return instance;
    }

    /**
     * Any failure, including a null key failing at the length check, is rethrown as
     * InvalidPermissionCodeException. Only the length is checked, since every character maps to
     * some six-bit value.
     */
    public PermissionModel fromPermissionKey(String key) throws InvalidPermissionCodeException {
        try {
            if (key.length() != 10) {
                throw new InvalidPermissionCodeException();
            }

            byte[] permissionKeyBytes = getBytesFromKey(key);

            byte[] maskedDestinations = new byte[2];
            byte[] maskedAllowedMin = new byte[1];
            byte[] maskedStartTime = new byte[8];
            byte[] tokenHash = new byte[2];

            parsePermissionKeyBytes(permissionKeyBytes, maskedDestinations, maskedAllowedMin, maskedStartTime, tokenHash);

            PermissionModel permissionModel = new PermissionModel(tokenHash,
                    unmaskDestination(maskedDestinations),
                    unmaskAllowedMin(maskedAllowedMin[0]),
                    unmaskStartTime(maskedStartTime));


            logger.debug("Permission Model : {}", permissionModel);

            return permissionModel;

        } catch (Exception e) {
            throw new InvalidPermissionCodeException();
        }
    }


    public String toPermissionKey(PermissionModel permissionModel) {
        /*
         * 00  01   02   03   04   05   06   07       00000000 00000000 00000000 00000000 00000000 00000000 00000000 00000000
         *
         */
        logger.debug("Permission Model : {}", permissionModel);
        byte[] maskedDestinations = maskDestination(permissionModel.getDestinationTypes()); // 0,1
        byte maskedAllowedMin = maskAllowedMin(permissionModel.getAllowedTimeMin()); // 2
        byte[] tokenHash = permissionModel.getHash().clone(); // 5,6, a copy, since concatBytes sets a bit in it
        byte[] maskedStartTime = maskStartTimeMillis(permissionModel.getStartTime()); //3,4,7

        byte[] permissionKeyBytes = concatBytes(maskedDestinations, maskedAllowedMin, tokenHash, maskedStartTime);

        String key = createKeyFromBytes(permissionKeyBytes);

        logger.debug("key : {}", key);

        return key;
    }

    public boolean isStartTimeValid(PermissionModel permissionModel) {
        // check the start time is around the current
         long time = permissionModel.getStartTime();
        logger.debug("Current time : {} , given time : {} ", (System.currentTimeMillis() / MILLIS_SEC) - TIME_STAMP_BASE, time);
        // Counts the whole ten-minute intervals since the start and accepts 0 to 2: 25 minutes ago
        // gives 1500 s / 600 = 2 (valid), 30 minutes gives 3 (not). Division truncates toward
        // zero, so a start just under ten minutes ahead also gives 0.
        long diff = ((System.currentTimeMillis() - time) / MILLIS_SEC) / SECOND_TO_MINUTE_INTERVAL;
        return diff >= 0 && diff < TIMEOUT_MIN / MINUTE_INTERVAL; // somehow hacky check do not permit +
    }

    public boolean isUserTokenValid(String token, PermissionModel permissionModel) {
        // In a key, bit 7 of the hash's second byte carries a timestamp bit, so it is cleared here
        // to match the decoded hash.
        byte[] tokenHash = new CRC16().hash(token);
        tokenHash[1] = byteHelper.setBitInByte(tokenHash[1], false, 7); // last set to false
        logger.debug("given bytes : {} , current user : {}", tokenHash, permissionModel.getHash());
        return Arrays.equals(tokenHash , permissionModel.getHash());
    }

    /**
     * Reads each byte's bits from lowest to highest into six-bit groups, and emits a group when
     * its seventh bit arrives. So 8 bytes give 10 characters for bits 0-59, and the high nibble of
     * byte 7 is never written.
     */
    private String createKeyFromBytes(byte[] bytes) {
        StringBuilder retVal = new StringBuilder();
        int sixBitCounter = 0;
        byte sixBit = 0;
        for (byte b : bytes) {
            for (int mask = 1; mask != 256; mask <<= 1) {
                boolean value = ((b & mask) != 0);
                if (sixBitCounter > 5) {
                    String c = mapSixBitToChar(sixBit);
                    sixBit = 0;
                    sixBitCounter = 0;
                    retVal.append(c);
                }
                sixBit = byteHelper.setBitInByte(sixBit, value, sixBitCounter);
                sixBitCounter++;
            }
        }
        return retVal.toString();
    }

    private byte[] getBytesFromKey(String key) {
        byte[] bytes = new byte[10];
        int i = 0;
        for (char c : key.toCharArray()) {
            bytes[i] = mapCharToSixBit(c);
            i++;
        }
        return mapSixBitToByte(bytes);
    }


    /**
     * Repacks the low six bits of each value, lowest first. Ten values give 60 bits, which fill
     * bytes 0-6 and the low nibble of byte 7.
     */
    private byte[] mapSixBitToByte(byte[] bytes) {
        byte[] maskedBytes = new byte[8];
        int bitCounter = 0;
        int byteCounter = 0;
        for (byte b : bytes) {
            for (int mask = 1; mask != 64; mask <<= 1) {
                boolean value = ((b & mask) != 0);
                maskedBytes[byteCounter] = byteHelper.setBitInByte(maskedBytes[byteCounter], value, bitCounter);
                bitCounter++;
                if (bitCounter == 8) {
                    bitCounter = 0;
                    byteCounter++;
                }
            }
        }
        return maskedBytes;
    }

    /**
     * Maps '0'-'9' to 0-9, 'A'-'Z' to 10-35, 'a'-'z' to 36-61, '!' to 62 and '.' to 63; e.g. 'B'
     * gives 66 - 65 + 10 = 11.
     */
    private byte mapCharToSixBit(char c) {
        if (c == '!') {
            return 62;
        } else if (c == '.') {
            return 63;
        } else if (c == ',') {
            return 64;
        } else if (c < ':') {
            return (byte) (c - 48);
        } else if (c > '@' && c < '[') {
            return (byte) (c - 65 + 10);
        } else {
            return (byte) (c - 97 + 36);
        }
    }

    /**
     * Maps 0-61 to digits and letters by ASCII offset, e.g. 11 + 65 - 10 = 66, which is 'B'. 62
     * and 63 map to the two punctuation codes that mapCharToSixBit reads back.
     */
    private String mapSixBitToChar(byte b) {
        if (b < 10) {
            return new String(new byte[] { (byte) (b + 48) });
        } else if (b < 36) {
            return new String(new byte[] { (byte) (b + 65 - 10) });
        } else if (b < 62) {
            return new String(new byte[] { (byte) (b + 97 - 36) });
        } else if (b == 62) {
            return new String(new byte[] {(byte) 33 });
        } else if (b == 63) {
            return new String(new byte[] {(byte) 46 });
        } else {
            return new String(new byte[] {(byte) 44 });
        }
    }


    /**
     * Each destination sets the bit numbered by its value: values 0-7 go in byte 0 and 8-15 in
     * byte 1, so value 10 sets bit 2 of byte 1.
     */
    private byte[] maskDestination(Set<Constants.DestinationType> destinationTypes) {
        byte[] maskedDestinations = new byte[2];
        for (Constants.DestinationType destinationType : destinationTypes) {
            if(destinationType.value() < 8) {
                maskedDestinations[0] = byteHelper.setBitInByte(maskedDestinations[0], true, destinationType.value());
            }else {
                maskedDestinations[1] = byteHelper.setBitInByte(maskedDestinations[1], true, destinationType.value() - 8);
            }
        }
        return maskedDestinations;
    }

    /**
     * A set bit with no DestinationType of that value adds null to the set.
     */
    private Set<Constants.DestinationType> unmaskDestination(byte[] bytes) {
        Set<Constants.DestinationType> destinations = new HashSet<>();

        for (int i = 0 ; i < 8 ; i++) {
            boolean isBitSet = byteHelper.getBitInByte(bytes[0], i);
            if (isBitSet) {
                int finalI = i; //hacky
                destinations.add(Arrays.stream(Constants.DestinationType.values())
                        .filter(destinationType -> destinationType.value().intValue() == finalI)
                        .findFirst().orElse(null));
            }
        }

        for (int i = 0 ; i < 8 ; i++) {
            boolean isBitSet = byteHelper.getBitInByte(bytes[1], i);
            if (isBitSet) {
                int finalI = i + 8; //hacky
                destinations.add(Arrays.stream(Constants.DestinationType.values())
                        .filter(destinationType -> destinationType.value().intValue() == finalI)
                        .findFirst().orElse(null));
            }
        }
        return destinations;
    }

    /**
     * Rounds down to ten-minute steps: 45 gives 4, which reads back as 40. Values above 2560 give
     * 0, and 2560 also wraps to 0 because 256 doesn't fit a byte; 2559 gives 255, read back
     * unsigned as 2550.
     */
    private byte maskAllowedMin(int allowedTime) {
        if (allowedTime > 2560) {
            return 0;
        }
        return (byte) (allowedTime / MINUTE_INTERVAL);
    }

    private int unmaskAllowedMin(byte b) {
        return Byte.toUnsignedInt(b) * MINUTE_INTERVAL;
    }

    /**
     * Converts to whole ten-minute intervals past TIME_STAMP_BASE and keeps the low three bytes
     * big-endian, with index 0 the top byte. E.g. TIME_STAMP_BASE + 1234 seconds gives 1234 / 60 =
     * 20 and 20 / 10 = 2, so {0, 0, 2}, which decodes to TIME_STAMP_BASE + 1200 seconds.
     */
    private byte[] maskStartTimeMillis(long timeMillis) {
        long maskedTimestamp = (timeMillis / MILLIS_SEC) - TIME_STAMP_BASE;
        maskedTimestamp = ((maskedTimestamp / SECOND_MIN) / MINUTE_INTERVAL);
        logger.debug("{} /10dk from 2018 ", maskedTimestamp);
        byte[] longBytes = ByteBuffer.allocate(Long.BYTES).putLong(maskedTimestamp).array();
        return Arrays.copyOfRange(longBytes, 5, 8);
    }

    /**
     * Reads the 8-byte array as a big-endian long and returns milliseconds on the same scale as
     * System.currentTimeMillis.
     */
    private long unmaskStartTime(byte[] timestampBytes) {
        return ((ByteBuffer.wrap(timestampBytes).getLong() * SECOND_TO_MINUTE_INTERVAL) + TIME_STAMP_BASE) * MILLIS_SEC;
    }

    /**
     * Reverses concatBytes: key bytes 7, 3 and 4 fill the low three time bytes, top first. Bit 7
     * of the hash's second byte is then moved back into bit 4 of the top time byte and cleared.
     */
    private void parsePermissionKeyBytes(byte[] permissionKeyBytes, byte[] maskedDestinations, byte[] maskedAllowedMin, byte[] maskedStartTime, byte[] tokenHash) {
        maskedDestinations[0] = permissionKeyBytes[0];
        maskedDestinations[1] = permissionKeyBytes[1];
        maskedStartTime[5] = permissionKeyBytes[7];
        maskedStartTime[6] = permissionKeyBytes[3];
        maskedStartTime[7] = permissionKeyBytes[4];
        tokenHash[0] = permissionKeyBytes[5];
        tokenHash[1] = permissionKeyBytes[6];
        maskedAllowedMin[0] = permissionKeyBytes[2];

        // most little bit may cause problem
        int timestampLastBitVal = byteHelper.getValueFromByte(tokenHash[1], 7, 1);
        maskedStartTime[5] = byteHelper.setValueInByte(maskedStartTime[5], 4, 1, timestampLastBitVal);
        tokenHash[1] = byteHelper.setBitInByte(tokenHash[1], false, 7); // last set to false
    }

    /**
     * Bit 4 is relocated because maskedStartTime[0] lands in byte 7, whose high nibble the key
     * drops. Bits 5-7 of that byte do not survive, so the key keeps 21 bits of interval count.
     * Both tokenHash and maskedStartTime are mutated.
     */
    private byte[] concatBytes(byte[] maskedDestinations, byte maskedAllowedMin, byte[] tokenHash, byte[] maskedStartTime) {
        byte[] permissionKeyBytes = new byte[8];
        // most little bit may cause problem
        int timestampLastBitVal = byteHelper.getValueFromByte(maskedStartTime[0], 4, 1);
        tokenHash[1] = byteHelper.setValueInByte(tokenHash[1], 7, 1, timestampLastBitVal);
        maskedStartTime[0] = byteHelper.setBitInByte(maskedStartTime[0], false, 4); // last set to false

        permissionKeyBytes[0] = maskedDestinations[0];
        permissionKeyBytes[1] = maskedDestinations[1];
        permissionKeyBytes[2] = maskedAllowedMin;
        permissionKeyBytes[3] = maskedStartTime[1];
        permissionKeyBytes[4] = maskedStartTime[2];
        permissionKeyBytes[5] = tokenHash[0];
        permissionKeyBytes[6] = tokenHash[1];
        permissionKeyBytes[7] = maskedStartTime[0];
        return permissionKeyBytes;
    }

}
