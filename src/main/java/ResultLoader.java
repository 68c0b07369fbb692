import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ResultLoader implements Runnable, CommandListener {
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

        int maxResults = 20;

        String[] reports = new String[maxResults];
        urls = new String[maxResults];

        int numReport = 0;
        int previousEndPos = 0;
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
            title = reports[i].substring(reports[i].indexOf("#") + 1);
            resultList.append(i + 1 + ") " + title, null, Styles.bodyStyle);
            urls[i] = reports[i].substring(0, reports[i].indexOf("#"));
        }

        resultList.addCommand(backCommand);
        gameSearchMidlet.display.setCurrent(resultList);
        resultList.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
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
            int c2;
            byte[] temp;

            if (rc == HTTP_CONTINUE) {
                temp = new byte[10000];
                dis = new DataInputStream(c.openInputStream());

                int temp_pos = 0;
                c2 = 0;

                // read the raw header block up to the empty line
                while (c2 == 0) {
                    int i2 = dis.read();
                    if (i2 == -1) {
                        throw new IOException("Unexpected end of headers");
                    }
                    if (temp_pos >= temp.length) {
                        throw new IOException("Header block too long");
                    }
                    temp[temp_pos++] = (byte) i2;
                    if (temp_pos > 3) {
                        if (temp[temp_pos - 1] == '\n' &&
                            temp[temp_pos - 2] == '\r' &&
                            temp[temp_pos - 3] == '\n' &&
                            temp[temp_pos - 4] == '\r') {
                            c2 = 1;
                        }
                    }
                }

                byte[] data2 = new byte[temp_pos];

                for (int i = 0; i < temp_pos; i++) {
                    data2[i] = temp[i];
                }

                String headers = new String(data2);
                int clheader = headers.indexOf("Content-Length:") + 15;

                String clstring = headers.substring(clheader,
                        headers.indexOf("\r\n", clheader)).trim();
                int contentLenth = Integer.parseInt(clstring);
                if (contentLenth < 0) {
                    throw new IOException("Invalid Content-Length");
                }

                data = new byte[contentLenth];
                int content_pos = dis.read(data, 0, contentLenth);

                while (content_pos < contentLenth) {
                    Thread.sleep(5);
                    int read = dis.read(data, content_pos,
                            contentLenth - content_pos);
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
                max = Integer.parseInt(c.getHeaderField("Content-Length"));
                if (max < 0) {
                    throw new IOException("Invalid Content-Length");
                }
                data = new byte[max];
                dis = new DataInputStream(c.openInputStream());
                c2 = dis.read(data, 0, max);

                while (c2 < max) {
                    Thread.sleep(5);
                    int read = dis.read(data, c2, max - c2);
                    if (read == -1) {
                        throw new IOException("Unexpected end of content");
                    }
                    c2 += read;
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
                c.close();

                return null;
            }
        } catch (Exception e) {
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
