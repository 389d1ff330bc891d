/*
 * Integration tests that drive the base controller and service through the book example in the
 * Spring context. The class-level transaction rolls back after every test, so each test starts
 * from an empty table. Rows are created through store, and the assertions rely on its fixed u/t
 * naming. The titles and assertFail helpers shorten the checks on results. The paging tests call
 * the service directly and check both the raw DataPage and the PageBean the controller builds from
 * it.
 */
package com.ray.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ray.base.IBaseService;
import com.ray.base.SearchConditionBean;
import com.ray.response.DataPage;
import com.ray.response.PageBean;
import com.ray.response.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every job of the base layer through the example service as Spring joins it; each test rolls back.
 */
@SpringBootTest
@Transactional
class BaseJobsTest {

	@Autowired
	private BookController controller;

	/**
	 * Resolved by its generic type; the paging overloads and commonSearchInvoke are reached only
	 * through this service.
	 */
	@Autowired
	private IBaseService<Book> service;

	/** Stores books titled t0, t1, ... with uuid u0, u1, ... and the given authors, in that order. */
	private List<Book> store(String... authors) {
		List<Book> books = new ArrayList<>();
		for (int i = 0; i < authors.length; i++) {
			// Takes the entity back out of the insert result, so later lookups can use its
			// generated id.
			books.add(controller.insert(new Book("u" + i, "t" + i, authors[i])).getResult());
		}
		return books;
	}

	private static List<String> titles(List<?> books) {
		// Casts each element to Book, so it only suits lists of books.
		return books.stream().map(b -> ((Book) b).getTitle()).collect(Collectors.toList());
	}

	private static void assertFail(String message, Result<?> result) {
		// Checks only that the code is not 200 and that the message matches, not which failure
		// code was used.
		assertFalse(result.isOk());
		assertEquals(message, result.getMessage());
	}

	@Test
	void insertAndInsertListFillIds() {
		Result<Book> one = controller.insert(new Book("u", "Dune", "Herbert"));
		assertEquals(Result.OK_CODE, one.getCode());
		assertNotNull(one.getResult().getId());
		List<Book> list = List.of(new Book("v", "Emma", "Austen"), new Book("w", "Persuasion", "Austen"));
		// The result is the number of rows written, and afterwards each passed Book carries its
		// generated id, so ids are filled in place.
		assertEquals(2, controller.insertList(list).getResult());
		list.forEach(b -> assertNotNull(b.getId()));
		// An all-null example matches every row, so both inserts are counted.
		assertEquals(3, controller.search(new Book()).getResult().size());
	}

	@Test
	void getByPrimaryKeyAndByUuid() {
		// Picks the second stored book, so its uuid is u1 and its title t1.
		Book book = store("a", "b").get(1);
		assertEquals("t1", controller.getByPrimaryKey(book.getId()).getResult().getTitle());
		assertEquals("u1", controller.getByPrimaryKeyReturnBean(book.getId()).getUuid());
		assertEquals(book.getId(), controller.getByUuid("u1").getResult().getId());
		assertEquals(book.getId(), controller.getByUuidReturnBean("u1").getId());
	}

	@Test
	void updatesWriteOnlyNonNullProperties() {
		Book book = store("a", "b").get(0);
		Book change = new Book(null, "new", null);
		change.setId(book.getId());
		// Only title is set, so author must keep its stored value a.
		assertEquals(1, controller.updateByPrimaryKey(change).getResult());
		assertEquals("a", controller.getByPrimaryKeyReturnBean(book.getId()).getAuthor());
		assertEquals("new", controller.getByPrimaryKeyReturnBean(book.getId()).getTitle());
		// Matched by uuid u1; the null title leaves t1 unchanged.
		assertEquals(1, controller.updateByUuid(new Book("u1", null, "c")).getResult());
		assertEquals("t1", controller.getByUuidReturnBean("u1").getTitle());
		assertEquals("c", controller.getByUuidReturnBean("u1").getAuthor());
	}

	@Test
	void deleteByPrimaryKeyAndByUuid() {
		Book book = store("a", "b").get(0);
		assertEquals(1, controller.deleteByPrimaryKey(book.getId()).getResult());
		assertNull(controller.getByPrimaryKeyReturnBean(book.getId()));
		// Removes the remaining row, so an all-null search finds nothing.
		assertEquals(1, controller.deleteByUuid("u1").getResult());
		assertEquals(0, controller.search(new Book()).getResult().size());
	}

	@Test
	void searchByExampleMatchesNonNullProperties() {
		store("a", "b", "a");
		// Title is null here, so only author filters, giving t0 and t2.
		assertEquals(List.of("t0", "t2"), titles(controller.search(new Book(null, null, "a")).getResult()));
		assertEquals(List.of("t2"), titles(controller.search(new Book(null, "t2", "a")).getResult()));
	}

	@Test
	void pagedSearchBecomesPageBean() {
		store("a", "b", "a", "a", "a");
		Map<String, Object> params = Map.of("author", "a");
		// The a books are t0, t2, t3 and t4. Sorted by title desc they run t4, t3, t2, t0, so page
		// 2 of size 3 holds only t0, and there are ceil(4 / 3) = 2 pages.
		PageBean page = controller.returnResponseList(service.searchByPage(2, 3, "title desc", "searchByPage", params)).getResult();
		assertEquals(List.of("t0"), titles(page.getDataList()));
		assertEquals(4, page.getTotal());
		assertEquals(2, page.getPage());
		assertEquals(3, page.getRows());
		assertEquals(2, page.getTotalPage());
	}

	@Test
	void everySearchByPageOverload() {
		store("a", "b", "a", "c");
		// Four rows by id asc, so page 2 of size 3 is the fourth book, t3; selectAll takes no
		// parameters.
		DataPage noParams = service.searchByPage(2, 3, "id asc", "selectAll").getResult();
		assertEquals(List.of("t3"), titles(noParams.getData()));
		// Page 1 with one row over the two a books, sorted by title desc, gives t2, while total
		// still counts both.
		DataPage bean = service.searchByPage(new SearchConditionBean(1, 1, "title desc", null, Map.of("author", "a"))).getResult();
		assertEquals(List.of("t2"), titles(bean.getData()));
		assertEquals(2, bean.getTotal());
		// Page number and size can travel inside the params map under the keys named by
		// SearchConditionBean.
		Map<String, Object> params = Map.of("author", "a", SearchConditionBean.pageNoParamName, 2, SearchConditionBean.pageSizeName, 1);
		// With no sort, the a books come as t2 then t0, so page 2 of one row is t0.
		assertEquals(List.of("t0"), titles(service.searchByPage(params, null).getResult().getData()));
		// The named query with title asc puts t0 first, so page 2 is t2.
		assertEquals(List.of("t2"), titles(service.searchByPage("searchByPage", params, "title asc").getResult().getData()));
	}

	@Test
	void searchConditionDefaults() {
		store("a", "b");
		// An empty map and no sort give page 1, ten rows, and newest first: t1 before t0.
		DataPage page = service.searchByPage(new HashMap<>(), null).getResult();
		assertEquals(List.of("t1", "t0"), titles(page.getData()));
		assertEquals(1, page.getPageNo());
		assertEquals(10, page.getRows());
		// A sortBy of "no" is not refused; the rows come back as t0, t1 instead.
		assertEquals(List.of("t0", "t1"), titles(service.searchByPage(new HashMap<>(), "no").getResult().getData()));
	}

	@Test
	void commonSearchInvokeCallsTheMapperByName() {
		store("a", "b");
		// selectAll is called with no arguments and returns the whole table.
		assertEquals(2, ((List<?>) service.commonSearchInvoke("selectAll").getResult()).size());
		assertEquals(List.of("t1"), titles((List<?>) service.commonSearchInvoke("searchByPage", Map.of("author", "b")).getResult()));
		// An unknown query name gives a failed Result carrying the exception's simple name instead
		// of throwing.
		assertFail("NoSuchMethodException", service.commonSearchInvoke("noSuchQuery"));
	}

	@Test
	void refusedInputs() {
		// Each refusal comes back as a failed Result with a fixed message; search(null) shares the
		// update message.
		assertFail("Insert fail, object is null", controller.insert(null));
		assertFail("Update fail, object is null", controller.updateByPrimaryKey(null));
		assertFail("Update fail, object is null", controller.updateByUuid(null));
		assertFail("Update fail, object is null", controller.search(null));
		// An empty list is treated the same as null.
		assertFail("Insert fail, collection is null", controller.insertList(Collections.emptyList()));
		// Blank keys, such as a single space, count as missing, just like null.
		assertFail("Primary key is null", controller.deleteByPrimaryKey(" "));
		assertFail("Primary key is null", controller.getByPrimaryKey(null));
		// The ReturnBean lookups answer null instead of a failed Result.
		assertNull(controller.getByPrimaryKeyReturnBean(""));
		assertFail("UUID is null", controller.deleteByUuid(""));
		assertFail("UUID is null", controller.getByUuid(" "));
		// A Book without a uuid is refused before any update runs.
		assertFail("UUID is null", controller.updateByUuid(new Book()));
		assertNull(controller.getByUuidReturnBean(null));
	}

	@Test
	void uuidThatMatchesNothing() {
		store("a");
		// A well-formed uuid that matches no row fails with a different message for each job,
		// while the ReturnBean variant gives null.
		assertFail("No data found", controller.getByUuid("none"));
		assertNull(controller.getByUuidReturnBean("none"));
		assertFail("Delete fail", controller.deleteByUuid("none"));
		assertFail("No data update", controller.updateByUuid(new Book("none", "x", null)));
	}

	@Test
	void refusedSearchLeavesNoPagingBehind() {
		store("a", "b", "c", "d");
		// Page size 1 means that if paging leaked into the next query, the unpaged search below
		// would return one row instead of four.
		Map<String, Object> params = Map.of(SearchConditionBean.pageSizeName, 1);
		// This sortBy is refused with Invalid sortBy before any query runs.
		assertFail("Invalid sortBy", service.searchByPage(params, "id; drop table book"));
		assertFail("NoSuchMethodException", service.searchByPage("noSuchQuery", params, null));
		assertEquals(4, controller.search(new Book()).getResult().size());
	}

	@Test
	void failedPageKeepsCodeAndMessage() {
		// A failed input Result passes its code and message through to the PageBean result
		// unchanged.
		Result<PageBean> result = controller.returnResponseList(Result.fail(404, "gone"));
		assertEquals(404, result.getCode());
		assertEquals("gone", result.getMessage());
	}
}
