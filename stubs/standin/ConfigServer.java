/*
 * Stand-in for the ad config server, which can't be had here. It answers
 * GET <base>getApp.php?p=<package> with <folder>/<package>.json, and 404 for a package it has no
 * file for. It listens on loopback only.
 *
 * By itself: java -cp target/classes standin.ConfigServer <folder> <port>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
	private final HttpServer server;

	/**
	 * Starts serving the folder's configs; port 0 takes a free port.
	 */
	public ConfigServer(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getQuery();
				File config = null;
				if (exchange.getRequestURI().getPath().endsWith("/getApp.php")
						&& query != null && query.startsWith("p=")) {
					config = new File(folder, query.substring(2) + ".json");
				}
				if (config == null || !config.isFile()) {
					System.out.println("ConfigServer: no config for " + exchange.getRequestURI());
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				byte[] body = Files.readAllBytes(config.toPath());
				System.out.println("ConfigServer: serving " + config);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	/**
	 * The base URL to hand to AdUtils.shared().setBaseUrl.
	 */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/hhgz/ad/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ConfigServer server = new ConfigServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("ConfigServer: base URL " + server.getBaseUrl());
	}
}
