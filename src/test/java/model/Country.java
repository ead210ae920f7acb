/*
 * A country keyed by its code string. noBroker leaves the broker without an insertCountry method,
 * and the tests only read countries through customers.
 */
package model;

import dbobjects.annotations.DbObject;
import dbobjects.annotations.PrimaryKey;
import java.io.Serializable;

@DbObject(noBroker = true)
public class Country implements Serializable {

    @PrimaryKey
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
