/*
 * Stand-in for the ringtone site that the MIDlet searches, which can't be reached from here.
 * It is not the real site: it answers GET /javasearchresults.asp?search=Q&contype=Truetones
 * from the small catalogue stubs/ringtones.txt ("url#title" a line) with every line whose
 * title contains Q, ignoring case, and 404 for any other path. It listens on 127.0.0.1.
 *
 * Run from the project folder: java stubs/RingtoneSite.java [port]   (default 8080)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class RingtoneSite
{
	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		List<String> catalogue = Files.readAllLines(Paths.get("stubs", "ringtones.txt"), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, catalogue));
		server.start();
		System.out.println("Ringtone site stand-in on 127.0.0.1:" + port);
	}

	private static void answer(HttpExchange exchange, List<String> catalogue) throws IOException
	{
		String query = exchange.getRequestURI().getRawQuery();
		if(!exchange.getRequestURI().getPath().equals("/javasearchresults.asp") || query == null)
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}

		String search = "";
		for(String parameter : query.split("&"))
		{
			if(parameter.startsWith("search="))
			{
				search = URLDecoder.decode(parameter.substring(7), "UTF-8").toLowerCase();
			}
		}

		StringBuilder body = new StringBuilder();
		for(String line : catalogue)
		{
			int hash = line.indexOf('#');
			if(hash > 0 && line.substring(hash + 1).toLowerCase().contains(search))
			{
				body.append(line).append("\r\n");
			}
		}

		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try(OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
