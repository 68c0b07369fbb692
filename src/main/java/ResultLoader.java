/*
 * Fetches search results over HTTP and shows them as a numbered list from which the user can open
 * one result's link on the device. run calls fetch with the stored url, decodes the body and
 * passes it to showResults, which fills the list and the parallel urls array. commandAction later
 * reads that array by the selected list index. A null fetch result sends the user back to the
 * search form.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ResultLoader implements Runnable, CommandListener {
    /**
     * When the connection reports this status, fetch parses the raw header block from the stream
     * itself instead of using the connection's parsed headers.
     */
    private static final int HTTP_CONTINUE = 100;

    public Command backCommand = new Command("Back", Command.BACK, 1);

    public MenuList resultList;
    public String[] urls;

    public String url;

    public GameSearchMidlet gameSearchMidlet;

    public ResultLoader(GameSearchMidlet gameSearchMidlet, String url) {
        this.gameSearchMidlet = gameSearchMidlet;
        this.url = url;
    }

    /**
     * Runs on whatever thread invokes it. The body is decoded with the platform default charset.
     */
    public void run() {
        byte[] b = fetch(url);
        if (b == null) {
            gameSearchMidlet.showSearchForm();
            return;
        }
        String responses = new String(b);
        showResults(responses);
    }

    private void showResults(String responses) {
        resultList = new MenuList("", List.IMPLICIT, Styles.resultsFormStyle);

        // Parsing stops after 20 lines, so any further lines are ignored.
        int maxResults = 20;

        String[] reports = new String[maxResults];
        urls = new String[maxResults];

        int numReport = 0;
        int previousEndPos = 0;
        // Splits on CRLF. For "a#X\r\nb#Y\r\n", the first match is at 3, giving "a#X"; the search
        // resumes at 5, finds 8 and gives "b#Y". Text after the last CRLF is never used.
        int nextEndPos = responses.indexOf("\r\n");
        String found;

        while (nextEndPos > -1 && numReport < maxResults) {
            found = responses.substring(previousEndPos, nextEndPos);

            reports[numReport++] = found;

            previousEndPos = nextEndPos + 2;
            nextEndPos = responses.indexOf("\r\n", nextEndPos + 2);
        }

        // each line has the form "url#title"
        String title;
        for (int i = 0; i < numReport; i++) {
            // The title is the text after the first '#' and the url is the text before it. List
            // entry i and urls[i] are filled together, so a selected index maps straight to its
            // url.
            title = reports[i].substring(reports[i].indexOf("#") + 1);
            resultList.append(i + 1 + ") " + title, null, Styles.bodyStyle);
            urls[i] = reports[i].substring(0, reports[i].indexOf("#"));
        }

        resultList.addCommand(backCommand);
        gameSearchMidlet.display.setCurrent(resultList);
        resultList.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
        // The selected index is used directly in urls. Any exception from the platform request or
        // the exit is swallowed, which leaves the list on screen.
        if (c == MenuList.selectCommand) {
            int index = resultList.getSelectedIndex();

            try {
                gameSearchMidlet.platformRequest(urls[index]);

                gameSearchMidlet.exitApp();
            } catch (Exception e) {
            }
        } else if (c == backCommand) {
            gameSearchMidlet.showSearchForm();
        }
    }

    /**
     * Returns exactly Content-Length bytes of a GET response, or null for any other status or for
     * any exception.
     */
    public static byte[] fetch(String sURL) {
        HttpConnection c = null;
        DataInputStream dis = null;

        int rc;
        byte[] data = null;

        try {
            c = (HttpConnection) Connector.open(sURL, Connector.READ);
            c.setRequestMethod(HttpConnection.GET);

            rc = c.getResponseCode();
            int max;
            int received;
            int headerEnded;
            byte[] headerBuffer;

            if (rc == HTTP_CONTINUE) {
                // Headers longer than 10000 bytes raise an IOException. That exception is caught
                // below, so fetch returns null.
                headerBuffer = new byte[10000];
                dis = new DataInputStream(c.openInputStream());

                int header_pos = 0;
                headerEnded = 0;

                // read the raw header block up to the empty line
                while (headerEnded == 0) {
                    int nextByte = dis.read();
                    if (nextByte == -1) {
                        throw new IOException("Unexpected end of headers");
                    }
                    if (header_pos >= headerBuffer.length) {
                        throw new IOException("Header block too long");
                    }
                    headerBuffer[header_pos++] = (byte) nextByte;
                    // At least four bytes must be present before the CRLF CRLF terminator can be
                    // tested. The block ends when the last four bytes read are \r\n\r\n.
                    if (header_pos > 3) {
                        if (headerBuffer[header_pos - 1] == '\n' &&
                            headerBuffer[header_pos - 2] == '\r' &&
                            headerBuffer[header_pos - 3] == '\n' &&
                            headerBuffer[header_pos - 4] == '\r') {
                            headerEnded = 1;
                        }
                    }
                }

                byte[] headerBytes = new byte[header_pos];

                for (int i = 0; i < header_pos; i++) {
                    headerBytes[i] = headerBuffer[i];
                }

                String headers = new String(headerBytes);
                // Adding 15 skips the 15 characters of "Content-Length:". The value runs to the
                // next CRLF and is trimmed, so "Content-Length: 42\r\n" gives 42. The match is
                // case-sensitive.
                int clheader = headers.indexOf("Content-Length:") + 15;

                String clstring = headers.substring(clheader,
                        headers.indexOf("\r\n", clheader)).trim();
                int contentLength = Integer.parseInt(clstring);
                if (contentLength < 0) {
                    throw new IOException("Invalid Content-Length");
                }

                data = new byte[contentLength];
                // A single read may return fewer bytes than asked for. The loop keeps reading,
                // pausing 5 ms each time, and an early end of stream throws.
                int content_pos = dis.read(data, 0, contentLength);

                while (content_pos < contentLength) {
                    Thread.sleep(5);
                    int read = dis.read(data, content_pos,
                            contentLength - content_pos);
                    if (read == -1) {
                        throw new IOException("Unexpected end of content");
                    }
                    content_pos += read;
                }

                try {
                    if (dis != null) {
                        dis.close();
                        dis = null;
                    }

                    if (c != null) {
                        c.close();
                        c = null;
                    }

                    System.gc();
                } catch (Exception e) {
                }

                return data;
            } else if ((rc == HttpConnection.HTTP_OK) ||
                    (rc == HTTP_CONTINUE)) {
                // Here the length comes from the connection's parsed header. If that header is
                // absent, parseInt throws and the outer catch returns null.
                max = Integer.parseInt(c.getHeaderField("Content-Length"));
                if (max < 0) {
                    throw new IOException("Invalid Content-Length");
                }
                data = new byte[max];
                dis = new DataInputStream(c.openInputStream());
                received = dis.read(data, 0, max);

                while (received < max) {
                    Thread.sleep(5);
                    int read = dis.read(data, received, max - received);
                    if (read == -1) {
                        throw new IOException("Unexpected end of content");
                    }
                    received += read;
                }

                try {
                    if (dis != null) {
                        dis.close();
                        dis = null;
                    }

                    if (c != null) {
                        c.close();
                        c = null;
                    }

                    System.gc();
                } catch (Exception e) {
                }

                return data;
            } else {
                // Any other status closes the connection and yields null.
                c.close();

                return null;
            }
        } catch (Exception e) {
            // Parse errors, I/O errors and an interrupted sleep all end here. Resources are closed
            // quietly, and control falls through to return null.
            try {
                if (c != null) {
                    c.close();
                    c = null;
                }

                if (dis != null) {
                    dis.close();
                    dis = null;
                }

                System.gc();
            } catch (Exception e2) {
            }
        }

        return null;
    }
}
