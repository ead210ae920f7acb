package example;

import java.io.IOException;
import java.net.ServerSocket;
import server.ClientThread;

/** Listens on port 9000, or the first argument, and serves each client with a generated ClientThread. */
public class Server {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        try (ServerSocket serverSocket = new ServerSocket(port)) {
            System.out.println("Listening on port " + serverSocket.getLocalPort());
            while (true) {
                new ClientThread(serverSocket.accept()).start();
            }
        }
    }
}
