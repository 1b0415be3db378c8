/*
 * Holds one page of order summaries, each a ListBean with an id, a number, a status, a category, a
 * time, an address and fee strings. The static getOrderList forwards the user id, status filter,
 * page and page size to FixController along with the listener; all four are strings, and none are
 * checked here. This class does not fill the list, which stays null until setList is called.
 */
package com.lanroren.fixingman.model.bean;

import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;

import java.util.List;

public class OrderListBean {

  /**
   * Returned unchanged by getList, so an unset list reads as null, not empty.
   */
  private List<ListBean> list;

  /**
   * Static, so callers can ask for a page before they have any OrderListBean; page and pageSize
   * are passed on as text without parsing.
   */
  public static void getOrderList(
			final String userId, final String repairStatus, final String page, final String pageSize, final RetrofitListener<BaseResponse> listener) {
		FixController.getOrderList(userId, repairStatus, page, pageSize, listener);
  }

  public List<ListBean> getList() {
    return list;
  }

  public void setList(List<ListBean> list) {
    this.list = list;
  }

	/**
	 * Prints the list through each ListBean's own toString.
	 */
	@Override
	public String toString() {
		return "OrderListBean{" +
				"list=" + list +
				'}';
	}

	/**
	 * Summary row for one order; repair_status and material_count are ints that read 0 when
	 * absent, and the rest are strings returned as stored.
	 */
	public static class ListBean {
		private String order_id;
		private String order_sn;
		private String repair_method;
		/**
		 * An int, unlike the string status filter that getOrderList takes, so comparing the two
		 * needs a conversion.
		 */
		private int repair_status;
		private String cat_name;
		private String repair_time;
		private String address;
		private String material_fee;
		private String delivery_fee;
		private String total;
		/**
		 * A plain count; this row holds no material entries of its own.
		 */
		private int material_count;
		private String service_fee;
		private String region_id;

		public String getRegion_id() {
			return region_id;
		}

		public void setRegion_id(String region_id) {
			this.region_id = region_id;
		}

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}

		public String getRepair_method() {
			return repair_method;
		}

		public void setRepair_method(String repair_method) {
			this.repair_method = repair_method;
		}

		public int getRepair_status() {
			return repair_status;
		}

		public void setRepair_status(int repair_status) {
			this.repair_status = repair_status;
		}

		public String getCat_name() {
			return cat_name;
		}

		public void setCat_name(String cat_name) {
			this.cat_name = cat_name;
		}

		public String getRepair_time() {
			return repair_time;
		}

		public void setRepair_time(String repair_time) {
			this.repair_time = repair_time;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getMaterial_fee() {
			return material_fee;
		}

		public void setMaterial_fee(String material_fee) {
			this.material_fee = material_fee;
		}

		public String getDelivery_fee() {
			return delivery_fee;
		}

		public void setDelivery_fee(String delivery_fee) {
			this.delivery_fee = delivery_fee;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public int getMaterial_count() {
			return material_count;
		}

		public void setMaterial_count(int material_count) {
			this.material_count = material_count;
		}

		public String getService_fee() {
			return service_fee;
		}

		public void setService_fee(String service_fee) {
			this.service_fee = service_fee;
		}

		/**
		 * Leaves out region_id, so the printed row omits the region even when it is set.
		 */
		@Override
		public String toString() {
			return "ListBean{" +
					"order_id='" + order_id + '\'' +
					", order_sn='" + order_sn + '\'' +
					", repair_method='" + repair_method + '\'' +
					", repair_status=" + repair_status +
					", cat_name='" + cat_name + '\'' +
					", repair_time='" + repair_time + '\'' +
					", address='" + address + '\'' +
					", material_fee='" + material_fee + '\'' +
					", delivery_fee='" + delivery_fee + '\'' +
					", total='" + total + '\'' +
					", material_count=" + material_count +
					", service_fee='" + service_fee + '\'' +
					'}';
		}
	}
}
