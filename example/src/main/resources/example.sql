create table if not exists person (id int primary key, name varchar(40), dept varchar(20), age int);
merge into person key(id) values
  (1, 'Ann', 'dev', 31), (2, 'Anna', 'dev', 27), (3, 'Bob', 'ops', 45),
  (4, 'Carl', 'ops', 38), (5, 'Dora', 'sales', 29), (6, 'Emil', 'dev', 52), (7, 'Fay', 'sales', 33);
