/*
 * Drives a ClientThread over a loopback socket as a client would: each request writes an int code
 * and one argument object and reads back one reply object. Inserts, list reads and a named query
 * are checked first. Then come failing requests, whose reply is the exception object, and a final
 * request shows the same connection still serves.
 */
package dbobjects;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.SQLException;
import java.util.List;
import model.Customer;
import net.Codes;
import net.RequestParams;
import org.junit.jupiter.api.Test;
import server.ClientThread;

class ClientThreadTest {

    private ObjectOutputStream out;
    private ObjectInputStream in;

    /**
     * Flushing sends the whole request before readObject blocks for the reply.
     */
    private Object request(int code, Object argument) throws Exception {
        out.writeInt(code);
        out.writeObject(argument);
        out.flush();
        return in.readObject();
    }

    @Test
    @SuppressWarnings("unchecked")
    void servesRequestsAndAnswersFailuresWithTheException() throws Exception {
        // Port 0 takes a free port, and the client connects before accept, so its connection waits
        // in the backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            new ClientThread(server.accept()).start();
            out = new ObjectOutputStream(client.getOutputStream());
            in = new ObjectInputStream(client.getInputStream());

            Customer dee = (Customer) request(Codes.INSERT_CUSTOMER, new Customer("Dee", "Socket"));
            assertTrue(dee.getId() > 0);
            List<Customer> all = (List<Customer>) request(Codes.GET_ALL_CUSTOMER, null);
            assertTrue(all.stream().anyMatch(c -> c.getId() == dee.getId()));
            List<Customer> found = (List<Customer>) request(Codes.FIND_BY_LAST_NAME, new RequestParams.FindByLastName("Socket"));
            assertEquals(dee.getId(), found.get(0).getId());

            // A failure arrives as the reply value, not as a closed connection.
            assertInstanceOf(IllegalArgumentException.class, request(-1, null));
            assertInstanceOf(SQLException.class, request(Codes.INSERT_CUSTOMER, new Customer()));
            assertEquals("Socket", ((Customer) request(Codes.GET_CUSTOMER, dee.getId())).getLastName());
        }
    }
}
