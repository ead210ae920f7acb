/*
 * An order keyed by a number the caller sets, which refers to at most one customer. The reverse
 * name makes each customer's orders list hold the orders that point to it.
 */
package model;

import dbobjects.annotations.DbObject;
import dbobjects.annotations.ManyToOne;
import dbobjects.annotations.PrimaryKey;
import java.io.Serializable;

@DbObject
public class PurchaseOrder implements Serializable {

    @PrimaryKey
    private long orderNo;
    private double total;
    /**
     * The customer may be null, and an order without one still inserts.
     */
    @ManyToOne(reverse = "orders")
    private Customer customer;

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
