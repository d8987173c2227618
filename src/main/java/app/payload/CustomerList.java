/*
 * Carries a list of Customer objects in one public field.
 */
package app.payload;

import com.garrenia.model.Customer;

import java.util.List;

public class CustomerList {

    public List<Customer> customers;

    public CustomerList(List<Customer> customers) {
        this.customers = customers;
    }
}
