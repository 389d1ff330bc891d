create table book (id bigint auto_increment primary key, uuid varchar(36), title varchar(100), author varchar(100));
