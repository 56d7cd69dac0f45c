CREATE TABLE IF NOT EXISTS user_info (
  id INT PRIMARY KEY AUTO_INCREMENT,
  name VARCHAR(50),
  sex VARCHAR(10),
  username VARCHAR(50) UNIQUE,
  age INT
);
CREATE TABLE IF NOT EXISTS money_log (
  id INT PRIMARY KEY AUTO_INCREMENT,
  money DOUBLE,
  createtime DATETIME,
  username VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS money_package (
  id INT PRIMARY KEY AUTO_INCREMENT,
  money DOUBLE,
  count INT,
  type INT,
  hasload INT,
  sort INT
);
INSERT IGNORE INTO user_info(name, sex, username, age) VALUES ('Lucy', 'woman', 'lucy', 20);
