package com.cytanex.duavesureler.util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * NTP (Network Time Protocol) UTC Time retrieved from one of the selected servers.
 */
public class NTP_UTC_Time {

    private static final String TAG = "SntpClient";

    /**
     * Byte offsets within the 48-byte NTP packet: 32 is the server receive timestamp and 40 is the
     * transmit timestamp, each 8 bytes long.
     */
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int NTP_PACKET_SIZE = 48;

    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    // Number of seconds between Jan 1, 1900 and Jan 1, 1970
    // 70 years plus 17 leap days
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * Stays 0 until requestTime succeeds, and keeps the last good value after a failed request.
     */
    private long mNtpTime;

    /**
     * Sends an NTP request to the given host and processes the response.
     *
     * @param ntpHost        host name of the server.
     * @param timeout_millis network timeout in milliseconds.
     */
    public boolean requestTime(final String ntpHost, final int timeout_millis) {
        DatagramSocket socket = null;
        try {
            //Send request
            socket = new DatagramSocket();
            // With this timeout, receive throws when no reply arrives, and the catch below turns
            // that into false.
            socket.setSoTimeout(timeout_millis);
            InetAddress address = InetAddress.getByName(ntpHost);
            // The same buffer is used for the request and the reply, so it is read only after
            // receive returns.
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length,
                    address, NTP_PORT);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // clear the transmit time stamp of the request packet
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET);

            // The first byte becomes 3 | (3 << 3) = 27, meaning client mode and version 3.
            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            socket.close();

            // extract the results
            mNtpTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET); // receive time

            return true;
        } catch (Exception ex) {
            // Any failure, such as an unknown host, a timeout or an I/O error, reports false.
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    public long getNtpTime() {
        return mNtpTime;
    }

    /**
     * Reads an unsigned 32-bit big-endian number from the given offset in the buffer.
     */
    private long read32(byte[] buffer, int offset) {
        // Callers must leave at least 4 bytes after offset.
        byte b0 = buffer[offset];
        byte b1 = buffer[offset + 1];
        byte b2 = buffer[offset + 2];
        byte b3 = buffer[offset + 3];

        // convert signed bytes to unsigned values
        int i0 = ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0);
        int i1 = ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1);
        int i2 = ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2);
        int i3 = ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);

        // Each byte has already been mapped to 0..255, so a byte of -1 (0xFF) gives 0x7F + 0x80 =
        // 255.
        return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + (long) i3;
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time (milliseconds since January 1, 1970).
     */
    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // Seconds since 1900 minus 2,208,988,800 gives Unix seconds, and the fraction is scaled by
        // 1000 / 2^32, so a fraction of 0x80000000 adds 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Zeroes the 8-byte NTP time stamp at the given offset in the buffer.
     */
    private void writeTimeStamp(byte[] buffer, int offset) {
        for (int i = offset; i < offset + 8; i++)
            buffer[i] = 0;
    }

    public String get_UTC_Datetime_from_timestamp(long timeStamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            long systemTimeZoneOffset = calendar.getTimeZone().getOffset(timeStamp);
            // The formatter prints in the default zone, so subtracting that zone's offset at the timestamp
            // (for example 10,800,000 ms at UTC+3) makes it print the UTC wall-clock time.
            long adjustedTimeStamp = timeStamp - systemTimeZoneOffset;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return simpleDateFormat.format(new Date(adjustedTimeStamp));
        } catch (Exception e) {
            // A formatting failure returns an empty string instead of throwing.
            return "";
        }
    }
}
