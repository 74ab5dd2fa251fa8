package app.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.UUID;

import app.callback.HeadsetCallback;

/**
 * Answers AT commands from a paired headset over an RFCOMM socket, replying as the phone side, and
 * passes battery lines to the callback. Progress goes 20 after socket connect, then 50, 60/70 and
 * 90 during the exchange, with -1 on an ERROR line.
 */
public final class HeadsetClient {
    // state
    /**
     * Callback for connection events
     */
    public final HeadsetCallback callback;
    /**
     * Flag to indicate disconnected state
     */
    public boolean disconnected = true;
    /**
     * Adapter to do bluetooth things
     */
    public BluetoothAdapter adapter = null;
    /**
     * The device being connected to
     */
    public RemoteDevice device;
    /**
     * The bluetooth socket connected to, or null if not connected
     */
    public BluetoothSocket socket = null;
    /**
     * Output stream of the socket, or null if not connected
     */
    public OutputStream outputStream = null;
    /**
     * Input stream of the socket, or null if not connected
     */
    public InputStream inputStream;
    /**
     * A reader on top of the socket to make it easier to read from
     */
    public BufferedReader reader;
    /**
     * The loop to perform the receive operations and callbacks
     */
    public final ReaderLoop readerLoop = new ReaderLoop(this);
    /**
     * Reader thread, after connection is established it starts a background thread to process the readerLoop
     */
    public Thread readerThread = null;
    /**
     * Counts startConnect calls, so a reader loop of an earlier connection can tell it is stale
     */
    public int connections = 0;

    public HeadsetClient(final HeadsetCallback callback) {
        this.callback = callback;
    }

    /**
     * Set while a volume line was the last one received, cleared by any other line
     */
    public static boolean sendingVolume = false;

    /**
     * Connect to device
     *
     * @param device The device to connect to
     */
    public void connect(final RemoteDevice device, final UUID deviceUUID) throws IOException {


        // bluetooth
        adapter = BluetoothAdapter.getDefaultAdapter();
        final HeadsetCallback cb = callback;
        // With no adapter, Bluetooth is unavailable on this device and the failure is reported
        // with code 6.
        if (adapter == null) {
            disconnect(6);
            return;
        }

        // check existing connection, clean up
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (final Throwable ignored) {
        }

        // connect
        try {
            try {
                adapter.cancelDiscovery();
                try {
                    // The insecure socket is tried only when creating the secure one throws.
                    socket = device.device.createRfcommSocketToServiceRecord(deviceUUID);
                } catch (final Exception e) {
                    socket =  device.device.createInsecureRfcommSocketToServiceRecord(deviceUUID);
                }
            } catch (final Exception e) {
                disconnect(0);
            }

            // update state
            disconnected = false;
            // A disabled adapter maps to -1 so it falls into the default branch. Any state other
            // than STATE_ON fails with code 7.
            switch (adapter.isEnabled() ? adapter.getState() : -1) {
                case BluetoothAdapter.STATE_ON:
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    disconnect(7);
                    return;
                default:
                    disconnect(7);
                    return;
            }
        } catch (final Throwable e) {
            disconnect(9);
            return;
        }
        try {
            // try get name which requires permission
            try {
                device.device.getName();
            } catch (final Exception e) {
            }

            // the device has to be paired
            if (device.device.getBondState() != BluetoothDevice.BOND_BONDED) {
                disconnect(8);
                return;
            }

            // connect
            adapter.cancelDiscovery();
            // The socket stays null when both creation attempts threw.
            if (socket == null) {
                disconnect(9);
                return;
            }
            try {
                socket.connect();
                cb.onProgress(device, 20);
            } catch (IOException ex) {
                // ignored, a dead connection makes the reader loop disconnect
            } catch (final Throwable e) {
                socket.close();
                disconnect(9);
                return;
            }

            // reader
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            // The old thread only notices the interrupt after handling its next line. disconnect
            // closing the streams is what ends a blocked read.
            if (readerThread != null) {
                try {
                    readerThread.interrupt();
                    cb.onProgress(device, 25);
                } catch (final Throwable ex2) {
                }
            }
            // The same ReaderLoop is reused for every connection. It reads the streams set just
            // above, so they must be assigned before start.
            readerThread = new Thread(readerLoop);
            readerThread.start();
        } catch (final Throwable e) {
            disconnect(9);
        }

    }


    /**
     * Sends a line to the device, adds \r\n
     *
     * @param line Line to send
     */

    public void sendLine(final String line) {
        try {
            // Writes are dropped while disconnected. Any exception here, including one from a null
            // socket, tears the link down with code 0.
            if (disconnected || !socket.isConnected() || outputStream == null) {
            } else {
                // Each line is framed with CRLF on both sides, so "OK" goes out as the six bytes
                // \r\nOK\r\n.
                outputStream.write(("\r\n" + line + "\r\n").getBytes("US-ASCII"));
                outputStream.flush();
                SystemClock.sleep(10);
            }
        } catch (final Throwable ex) {
            disconnected = true;
            disconnect(0);
        }
    }

    /**
     * Process received line
     *
     * @param line Received line
     */
    public void handleCommand(String line) {
        Log.d("ststsr", line);
        // readLine splits that framing into empty lines between commands. These get no reply.
        if (line.equals("")) {
            return;
        }
        final HeadsetCallback cb = callback;
        Log.d("THINBTCLIENT", "< " + line);

        // Matching is by substring and the first branch wins. Reordering changes which reply a
        // line carrying several keys gets. This branch also receives the "ERROR" that ReaderLoop
        // substitutes on read failure.
        if (line.contains("BRSF")) {
            sendLine("+BRSF:0");
            sendLine("OK");
            cb.onProgress(device, 50);

        } else if (line.contains("ERROR")) {
            sendLine("AT+RESET");
            sendLine("OK");
            disconnect(0);
            cb.onProgress(device, -1);

        } else if (line.contains("CIND=?")) {
            sendLine("+CIND:(\"service\",(0-1)),(\"callheld\",(0-2)),(\"call\",(0-1)),(\"callsetup\",(0-3)),(\"battchg\",(0-5)),(\"signal\",(0-5)),(\"roam\",(0-1))");
            sendLine("OK");

        } else if (line.contains("CIND?")) {
            sendLine("+CIND:0,0,0,0,0,0,0");
            sendLine("OK");

        } else if (line.contains("CMER")) {
            sendLine("OK");

        } else if (line.contains("CHLD=?")) {
            sendLine("+CHLD:0");
            sendLine("OK");

        } else if (line.contains("AT+APLSIRI?")) {
            sendLine("+APLSIRI:0");
            sendLine("OK");

        } else if (line.contains("BTRH=?")) {
            sendLine("OK");

        } else if (line.contains("BTRH?")) {
            cb.onProgress(device, 60);
            sendLine("OK");
            cb.onProgress(device, 70);

        } else if (line.contains("CLCC")) {
            sendLine("OK");

        } else if (line.contains("CLIP")) {
            cb.onProgress(device, 60);
            sendLine("OK");
            cb.onProgress(device, 70);

        } else if (line.contains("BIA")) {
            sendLine("+BIA:0,0,0,0,0");
            sendLine("OK");
            sendLine("OK");

        } else if (line.contains("XAPL")) {
            sendLine("+XAPL=iPhone,7");
            sendLine("OK");

        } else if (line.contains("XEVENT")) {
            sendLine("OK");

        } else if (line.contains("VGS")) {
            sendLine("OK");

        } else if (line.contains("VGM")) {
            sendLine("OK");

        } else if (line.contains("NREC=")) {
            sendLine("+NREC:0");
            sendLine("OK");

        } else if (line.contains("CSRSF")) {
            // Echoes whatever follows the first '='. A line with no '=' throws here, and the
            // reader loop's catch disconnects.
            sendLine("+CSRSF:" + line.split("=")[1]);
            sendLine("+CSRBATT?");
            sendLine("OK");

        } else if (line.contains("CSRBATT")) {
            cb.onProgress(device, 90);
            sendLine("OK");
            // The link is closed before the value is parsed, but the callback still receives the
            // level.
            disconnect(0);

            String[] parts = line.split("=");
            if (parts.length < 2) {
                return;
            }
            // Scaled as (n + 1) * 10, so 0 reports 10 and 9 reports 100. A non-numeric value
            // throws out to the reader loop.
            int bat = Integer.parseInt(parts[1].trim());
            cb.onBatteryLevel(device, (bat + 1) * 10);

        } else if (line.contains("IPHONEACCEV")) {
            cb.onProgress(device, 90);
            sendLine("OK");
            SystemClock.sleep(1000);
            disconnect(0);

            // count followed by (key, value) pairs, key 1 is the battery level
            String[] parts = line.split("=");
            if (parts.length < 2) {
                return;
            }
            String[] data = parts[1].split(",");
            // The payload is a count, then key,value pairs. For "2,1,7,2,0", key 1 has value 7,
            // reported as (7 + 1) * 10 = 80. The bound check stops at a truncated list.
            int size = Integer.parseInt(data[0].trim());
            for (int i = 0; i < size && i * 2 + 2 < data.length; i += 1) {
                if (data[i * 2 + 1].equalsIgnoreCase("1")) {
                    int percent = Integer.parseInt(data[i * 2 + 2]);
                    cb.onBatteryLevel(device, (percent + 1) * 10);
                }

            }
        } else {
            sendLine("OK");
        }

    }

    /**
     * Connects asynchronously on a background thread
     *
     * @param device The device to connect to
     */
    public synchronized void startConnect(final RemoteDevice device, final UUID deviceUUID) {
        connections++;
        // Closes any current link first, which also fires onDisconnected.
        disconnect(0);
        this.device = device;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connect(device,deviceUUID);
                } catch (IOException e) {
                    // An IOException escapes the worker thread unchecked.
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * Reads lines and hands each one to handleCommand until the thread is interrupted or an
     * exception ends the loop.
     */
    public final class ReaderLoop implements Runnable {
        public final HeadsetClient client;

        public ReaderLoop(final HeadsetClient client) {
            this.client = client;
        }

        public void run() {
            // raises the priority of the reader thread
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            final int connection = connections;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                do {
                    String resp;
                    try {
                        resp = reader.readLine();
                    } catch (Exception ex) {
                        // A later startConnect ended this read. The client now belongs to the new
                        // connection, which this loop must neither close nor report on.
                        synchronized (HeadsetClient.this) {
                            if (connection != connections) {
                                return;
                            }
                        }
                        // By now disconnect has set the disconnected flag, so the replies from the
                        // ERROR branch are not written.
                        resp = "ERROR";
                        disconnect(0);
                    }
                    if (resp != null) {
                        // Any line clears the flag, which cancels the effect of a pending
                        // DelayedStop.
                        sendingVolume = false;
                         if (resp.contains("AT+VGM=")) {
                             // disconnect unless another line arrives in time
                             sendingVolume = true;
                             // Earlier posts are not removed. Whichever one fires while the flag
                             // is still set disconnects, 3.5 s after its VGM line.
                             new Handler(Looper.getMainLooper()).postDelayed(new DelayedStop(), 3500);

                          }
                    } else {
                        // End of stream is treated as an "OK" line and goes to the default branch.
                        resp = "OK";
                    }
                    handleCommand(resp);
                    // A disconnect made while handling the line also ends the loop, even when the
                    // interrupt it sent to this thread was consumed (a later read would fail forever).
                    if (Thread.interrupted() || disconnected) {
                        break;
                    }
                } while (true);
                disconnect(0);
            } catch (final Throwable e) {
                disconnected = true;
                disconnect(0);
            }
        }

        public final class DelayedStop implements Runnable {
            public void run() {
               if(sendingVolume){
                   disconnect(0);
               }
            }
        }

    }

    /**
     * Disconnect from device
     *
     * @param arg Reason code, 0 for a normal disconnect
     */
    public synchronized void disconnect(final int arg) {
        // Every call reaches a callback, even when nothing was open.
        disconnected = true;
        if (outputStream != null) {
            try {
                outputStream.flush();
            } catch (Throwable ignored) {
            }
            try {
                outputStream.close();
            } catch (Throwable ignored) {
            }
            outputStream = null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
            inputStream = null;
        }
        if (readerThread != null) {
            try {
                readerThread.interrupt();
                readerThread = null;
            } catch (Throwable ignored) {
            }
        }
        if (socket != null) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                socket.close();
            } catch (Throwable ignored) {
            }
        }
        // Codes in use: 6 no adapter, 7 adapter not on, 8 not bonded, 9 socket failure. Non-zero
        // codes keep the socket reference; code 0 clears it.
        if (arg != 0) {
            callback.onConnectionFailed(device, arg);
        } else {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                socket.close();
                socket = null;
            } catch (Throwable ignored) {
            }
            callback.onDisconnected();
        }
    }


}
