create table article (
    id bigint auto_increment primary key,
    title varchar(100) not null,
    content varchar(1000)
);

insert into article (title, content) values ('Spring MVC入门', '控制器与视图');
insert into article (title, content) values ('ActiveRecord用法', 'Model与Table的映射');
insert into article (title, content) values ('拦截器与切面', '@Before的用法');
