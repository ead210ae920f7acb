CREATE TABLE IF NOT EXISTS country (code VARCHAR(2) PRIMARY KEY, name VARCHAR(50));
MERGE INTO country (code, name) KEY (code) VALUES ('RS', 'Serbia');
CREATE TABLE IF NOT EXISTS client (id INT AUTO_INCREMENT PRIMARY KEY, first_name VARCHAR(50) NOT NULL, surname VARCHAR(50),
    active BOOLEAN, since DATE, country VARCHAR(2) REFERENCES country (code));
CREATE TABLE IF NOT EXISTS purchase_order (order_no BIGINT PRIMARY KEY, total DOUBLE PRECISION, customer INT REFERENCES client (id));
