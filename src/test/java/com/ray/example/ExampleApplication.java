/*
 * Starts the Spring Boot context and scans com.ray.example for mappers. It then runs each job once
 * through the book beans and prints its code, message and result. The steps depend on their order:
 * the id comes from the first insert, the updates and search see the earlier inserts, and the
 * deletes come last.
 */
package com.ray.example;

import com.ray.base.SearchConditionBean;
import com.ray.response.PageBean;
import com.ray.response.Result;

import java.util.Arrays;
import java.util.Collections;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * The example service: a book entity on an in-memory H2, going once through every job.
 */
@SpringBootApplication
@MapperScan("com.ray.example")
public class ExampleApplication {

	public static void main(String[] args) {
		// try-with-resources closes the context when main ends.
		try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
			BookController controller = context.getBean(BookController.class);
			BookService service = context.getBean(BookService.class);
			Result<Book> inserted = controller.insert(new Book("u-1", "Dune", "Herbert"));
			print("insert", inserted);
			print("insertList", controller.insertList(Arrays.asList(new Book("u-2", "Emma", "Austen"), new Book("u-3", "Persuasion", "Austen"))));
			// The generated id comes back in the inserted Book and is reused by the later key
			// lookup, update and delete.
			Long id = inserted.getResult().getId();
			print("getByPrimaryKey", controller.getByPrimaryKey(id));
			System.out.println("getByPrimaryKeyReturnBean: " + controller.getByPrimaryKeyReturnBean(id));
			print("getByUuid", controller.getByUuid("u-2"));
			System.out.println("getByUuidReturnBean: " + controller.getByUuidReturnBean("u-3"));
			// Only title is set, so the stored author Herbert stays.
			Book titleOnly = new Book(null, "Dune Messiah", null);
			titleOnly.setId(id);
			print("updateByPrimaryKey", controller.updateByPrimaryKey(titleOnly));
			print("updateByUuid", controller.updateByUuid(new Book("u-3", "Persuasion (2nd ed.)", null)));
			print("search", controller.search(new Book(null, null, "Austen")));
			// Page 1 of 2 rows sorted by title asc over all three books: "Dune Messiah" and "Emma"
			// appear, and totalPage is ceil(3 / 2) = 2. The empty map means no filter.
			Result<PageBean> page = controller.returnResponseList(service.searchByPage(new SearchConditionBean(1, 2, "title asc", null, Collections.emptyMap())));
			PageBean pb = page.getResult();
			System.out.println("searchByPage: " + page.getCode() + " " + page.getMessage() + " page " + pb.getPage() + " of " + pb.getTotalPage()
					+ ", rows " + pb.getRows() + ", total " + pb.getTotal() + " " + pb.getDataList());
			print("commonSearchInvoke", service.commonSearchInvoke("selectAll"));
			print("deleteByPrimaryKey", controller.deleteByPrimaryKey(id));
			print("deleteByUuid", controller.deleteByUuid("u-2"));
		}
	}

	/**
	 * Prints one line per job in the form "job: code message result".
	 */
	private static void print(String job, Result<?> result) {
		System.out.println(job + ": " + result.getCode() + " " + result.getMessage() + " " + result.getResult());
	}
}
