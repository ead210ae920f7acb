/*
 * Exercises the generated DbBroker against a live database: id-based insert, read, update and
 * delete of customers, loading of a referenced country and of a customer's order list, and named
 * queries. The last test compiles bad source with the annotation processor and checks its error.
 */
package dbobjects;

import static org.junit.jupiter.api.Assertions.*;

import dbbroker.DbBroker;
import dbobjects.processing.DbAnnotationProcessor;
import java.net.URI;
import java.nio.file.Path;
import java.sql.Date;
import java.util.List;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;
import model.Country;
import model.Customer;
import model.PurchaseOrder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test works in one transaction of the generated broker and rolls it back. */
class DbBrokerTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own broker.
     */
    private final DbBroker broker = new DbBroker();

    @BeforeEach
    void connect() throws Exception {
        broker.connect();
    }

    @AfterEach
    void disconnect() throws Exception {
        // Rollback needs the open connection, so it must run before disconnect.
        broker.rollback();
        broker.disconnect();
    }

    @Test
    void insertsGetsUpdatesAndDeletesById() throws Exception {
        Customer ann = new Customer("Ann", "Lee");
        ann.setActive(true);
        ann.setSince(Date.valueOf("2020-01-02"));
        // The note is set, but the later assertNull shows it is not stored and reads back as null.
        ann.setNote("transient");
        broker.insertCustomer(ann);
        assertTrue(ann.getId() > 0);

        Customer read = broker.getCustomer(ann.getId());
        assertEquals("Lee", read.getLastName());
        assertTrue(read.isActive());
        assertEquals(Date.valueOf("2020-01-02"), read.getSince());
        assertNull(read.getNote());
        assertTrue(broker.getAllCustomer().stream().anyMatch(c -> c.getId() == ann.getId()));

        read.setLastName("Park");
        broker.updateCustomer(read);
        assertEquals("Park", broker.getCustomer(ann.getId()).getLastName());
        broker.deleteCustomer(read);
        // Reading a deleted id yields null, not an exception.
        assertNull(broker.getCustomer(ann.getId()));
    }

    @Test
    void loadsReferencesAndOneToManyLists() throws Exception {
        Customer bob = new Customer("Bob", "Ray");
        // Only the country code is set, so the country row for it must already exist, since the
        // read below finds its name.
        bob.setCountry(new Country());
        bob.getCountry().setCode("RS");
        broker.insertCustomer(bob);
        PurchaseOrder order = new PurchaseOrder();
        order.setOrderNo(7);
        order.setTotal(12.5);
        order.setCustomer(bob);
        broker.insertPurchaseOrder(order);
        PurchaseOrder loose = new PurchaseOrder();
        loose.setOrderNo(8);
        // Order 8 has no customer and reads back with a null one.
        broker.insertPurchaseOrder(loose);

        Customer read = broker.getCustomer(bob.getId());
        assertEquals("Serbia", read.getCountry().getName());
        assertEquals(1, read.getOrders().size());
        assertEquals(12.5, read.getOrders().get(0).getTotal());
        // The order in the list points back to the very customer object being read, not to a
        // second copy.
        assertSame(read, read.getOrders().get(0).getCustomer());
        assertEquals("Ray", broker.getPurchaseOrder(7).getCustomer().getLastName());
        assertNull(broker.getPurchaseOrder(8).getCustomer());
        // Country is marked noBroker, so the broker has no insert method for it.
        assertThrows(NoSuchMethodException.class, () -> DbBroker.class.getMethod("insertCountry", Country.class));
    }

    @Test
    void runsNamedQueriesWithTypedAndOwnFieldPlaceholders() throws Exception {
        Customer first = new Customer("Cy", "Moss");
        Customer second = new Customer("Cy", "Vale");
        broker.insertCustomer(first);
        broker.insertCustomer(second);

        List<Customer> found = broker.findByLastName("Moss");
        assertEquals(1, found.size());
        assertEquals(first.getId(), found.get(0).getId());
        // findNamesake matches on the given customer's own fields: for Cy Moss it returns Cy Vale
        // rather than the argument itself, and it returns null when nobody matches.
        assertEquals(second.getId(), broker.findNamesake(first).getId());
        assertNull(broker.findNamesake(new Customer("Nobody", "Else")));
    }

    @Test
    void reportsAFieldOfAnUnsupportedTypeAsAnError(@TempDir Path out) {
        // The source is compiled from memory, and its boxed Integer field is neither a column type
        // nor a DbObject.
        JavaFileObject item = new SimpleJavaFileObject(URI.create("string:///m/Item.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return "package m; @dbobjects.annotations.DbObject public class Item { private Integer amount; }";
            }
        };
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        JavaCompiler.CompilationTask task = ToolProvider.getSystemJavaCompiler().getTask(null, null, diagnostics,
                List.of("-d", out.toString(), "-s", out.toString()), null, List.of(item));
        task.setProcessors(List.of(new DbAnnotationProcessor()));
        // The processor reports the bad field as an error, so compilation fails.
        assertFalse(task.call());
        assertTrue(diagnostics.getDiagnostics().stream()
                .anyMatch(d -> d.getMessage(null).equals("Not a column type or a DbObject: java.lang.Integer")));
    }
}
