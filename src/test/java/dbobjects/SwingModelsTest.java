/*
 * Checks the three customer Swing models built on a fixed list of two customers: the table model's
 * columns, types and editing, the list model's elements, and the combo box model's selection.
 */
package dbobjects;

import static org.junit.jupiter.api.Assertions.*;

import gui.CustomerComboBoxModel;
import gui.CustomerListModel;
import gui.CustomerTableModel;
import java.util.Arrays;
import java.util.List;
import model.Customer;
import org.junit.jupiter.api.Test;

class SwingModelsTest {

    /**
     * List.of cannot be changed, but the customers in it can, which the table edit relies on.
     */
    private final List<Customer> customers = List.of(new Customer("Ann", "Lee"), new Customer("Bob", "Ray"));

    @Test
    void tableModelShowsIdAndPrimitiveFields() {
        CustomerTableModel model = new CustomerTableModel(customers);
        String[] names = new String[model.getColumnCount()];
        Arrays.setAll(names, model::getColumnName);
        List<String> columns = Arrays.asList(names);
        assertEquals(2, model.getRowCount());
        // The test does not fix the column order, so names are compared sorted, and note, country
        // and orders do not appear as columns.
        assertEquals(List.of("active", "firstName", "id", "lastName", "since"), columns.stream().sorted().toList());

        int id = columns.indexOf("id");
        int lastName = columns.indexOf("lastName");
        assertEquals(Integer.class, model.getColumnClass(id));
        assertFalse(model.isCellEditable(0, id));
        assertTrue(model.isCellEditable(0, lastName));
        model.setValueAt("Moss", 1, lastName);
        // setValueAt writes straight into the customer object at that row.
        assertEquals("Moss", customers.get(1).getLastName());
        // A new customer's active flag is false.
        assertEquals(false, model.getValueAt(1, columns.indexOf("active")));
    }

    @Test
    void listModelHoldsTheObjects() {
        CustomerListModel model = new CustomerListModel(customers);
        assertEquals(2, model.getSize());
        assertSame(customers.get(1), model.getElementAt(1));
    }

    @Test
    void comboBoxModelKeepsTheSelectedItem() {
        CustomerComboBoxModel model = new CustomerComboBoxModel(customers);
        model.setSelectedItem(customers.get(1));
        assertSame(customers.get(1), model.getSelectedItem());
        assertSame(customers.get(0), model.getElementAt(0));
    }
}
