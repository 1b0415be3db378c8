/*
 * Carries a beecoin balance together with a list of records, each holding an id, a source, an
 * amount and a time, all kept as strings.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

public class MoneyBean {

	private String beecoin;
	/**
	 * Stays null until setList is called, and getList returns it unchanged, so callers must check
	 * for null.
	 */
	private List<ListBean> list;

	public String getBeecoin() {
		return beecoin;
	}

	public void setBeecoin(String beecoin) {
		this.beecoin = beecoin;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {
		private String rec_id;
		private String from;
		private String beecoin;
		private String time;

		public String getRec_id() {
			return rec_id;
		}

		public void setRec_id(String rec_id) {
			this.rec_id = rec_id;
		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getBeecoin() {
			return beecoin;
		}

		public void setBeecoin(String beecoin) {
			this.beecoin = beecoin;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
