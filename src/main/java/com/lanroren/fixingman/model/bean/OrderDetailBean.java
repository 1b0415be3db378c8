/*
 * Models one repair order's full detail: status, timing strings, pricing, the repairman, materials
 * grouped by category, a payment breakdown, two addresses and attached images, each group in its
 * own static nested class. The static getOrderInfo only forwards a user id, an order id and a
 * listener to FixController; nothing here fills the bean, so callers populate it through the
 * setters. Money and time values are kept as strings, and nothing in this class parses, sums or
 * cross-checks them. Some getters swap null for an empty string or an empty list, while the rest
 * return null as is.
 */
package com.lanroren.fixingman.model.bean;

import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {
  /**
   * Primitive int, so an order whose status was never set reads as 0 rather than null; this class
   * gives no meaning to the individual numbers.
   */
  private int repair_status;
  private String repair_method;
  private String repair_time;
  private String cancel_time;
  private String describe;
  /**
   * Order number kept as text with a plain accessor that returns null when unset.
   */
  private String order_sn;
  private String delivery_type;
  private String cat_name;
  private String repair_plan_name;
  private String pay_time;
  private String arrival_time;
  /**
   * The three preset_* fields are separate strings. getPreset_time and getPreset_repair_time
   * return an empty string for null, while getPreset_arrival_time returns null.
   */
  private String preset_time;
  private String preset_repair_time;
  private String preset_arrival_time;
  private String finish_time;
  private String quote_time;
  private String confirm_order;
  private String remark;
  /**
   * Amount kept as text; getPay_amount returns an empty string when unset, so callers cannot tell
   * an unset amount from an empty one.
   */
  private String pay_amount;
  private String predict_repair_time;
  /**
   * Unlike predict_repair_time, which is a string, this duration is an int and defaults to 0 when
   * never set.
   */
  private int practical_repair_time;
  /**
   * Nested objects stay null until set, and their getters return them unchanged, so each access
   * needs a null check.
   */
  private QuoterInfoBean quoter_info;
  /**
   * May stay null; getRepair_material hides that by returning a new empty list.
   */
  private List<RepairMaterialBean> repair_material;
  private PayInfoBean pay_info;
  private UserAddressBean user_address;
  private RepairAddressBean repair_address;
  private List<ImagesBean> images;

	/**
	 * Static, so it can be called before any OrderDetailBean exists; it forwards its three
	 * arguments unchanged and returns no result of its own.
	 */
	public static void getOrderInfo(final String userId, final String orderId,
																	final RetrofitListener<BaseResponse> listener) {
		FixController.getOrderInfo(userId, orderId, listener);
	}

	/**
	 * Returns an empty string for a null field; getPay_amount, getRemark, getPreset_time and
	 * getPreset_repair_time follow the same rule.
	 */
	public String getCancel_time() {
    return cancel_time == null ? "" : cancel_time;
  }

  public void setCancel_time(String cancel_time) {
    this.cancel_time = cancel_time;
  }

  /**
   * Returns null when unset, like the other getters in this class that lack an explicit null
   * check.
   */
  public String getQuote_time() {
		return quote_time;
	}

	public String getPay_amount() {
    return pay_amount == null ? "" : pay_amount;
  }

  public void setPay_amount(String pay_amount) {
    this.pay_amount = pay_amount;
  }

  public void setQuote_time(String quote_time) {
		this.quote_time = quote_time;
	}

	public String getPreset_arrival_time() {
		return preset_arrival_time;
	}

	public void setPreset_arrival_time(String preset_arrival_time) {
		this.preset_arrival_time = preset_arrival_time;
	}

	/**
	 * Returns null when unset; this estimate is text, while the actual duration in
	 * practical_repair_time is an int.
	 */
	public String getPredict_repair_time() {
		return predict_repair_time;
	}

	public void setPredict_repair_time(String predict_repair_time) {
		this.predict_repair_time = predict_repair_time;
	}

	public String getRemark() {
    return remark == null ? "" : remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getPreset_time() {
    return preset_time == null ? "" : preset_time;
  }

  public void setPreset_time(String preset_time) {
    this.preset_time = preset_time;
  }

  public int getRepair_status() {
    return repair_status;
  }

  public void setRepair_status(int repair_status) {
    this.repair_status = repair_status;
  }

  public String getPreset_repair_time() {
    return preset_repair_time == null ? "" : preset_repair_time;
  }

  public void setPreset_repair_time(String preset_repair_time) {
    this.preset_repair_time = preset_repair_time;
  }

  public String getRepair_method() {
    return repair_method;
  }

  public void setRepair_method(String repair_method) {
    this.repair_method = repair_method;
  }

  public String getRepair_time() {
    return repair_time;
  }

  public void setRepair_time(String repair_time) {
    this.repair_time = repair_time;
  }

	public String getConfirm_order() {
		return confirm_order;
	}

	public void setConfirm_order(String confirm_order) {
		this.confirm_order = confirm_order;
	}

	public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

  public String getOrder_sn() {
    return order_sn;
  }

  public void setOrder_sn(String order_sn) {
    this.order_sn = order_sn;
  }

  public String getDelivery_type() {
    return delivery_type;
  }

  public void setDelivery_type(String delivery_type) {
    this.delivery_type = delivery_type;
  }

  public String getCat_name() {
    return cat_name;
  }

  public void setCat_name(String cat_name) {
    this.cat_name = cat_name;
  }

  public String getRepair_plan_name() {
    return repair_plan_name;
  }

  public void setRepair_plan_name(String repair_plan_name) {
    this.repair_plan_name = repair_plan_name;
  }

  public String getPay_time() {
    return pay_time;
  }

  public void setPay_time(String pay_time) {
    this.pay_time = pay_time;
  }

  public String getArrival_time() {
    return arrival_time;
  }

  public void setArrival_time(String arrival_time) {
    this.arrival_time = arrival_time;
  }

  public String getFinish_time() {
    return finish_time;
  }

  public void setFinish_time(String finish_time) {
    this.finish_time = finish_time;
  }

  /**
   * Returns 0 both when the value really is 0 and when it was never set, since the field is a
   * primitive.
   */
  public int getPractical_repair_time() {
    return practical_repair_time;
  }

  public void setPractical_repair_time(int practical_repair_time) {
    this.practical_repair_time = practical_repair_time;
  }

  public QuoterInfoBean getQuoter_info() {
    return quoter_info;
  }

  public void setQuoter_info(QuoterInfoBean quoter_info) {
    this.quoter_info = quoter_info;
  }

  /**
   * When the field is null, this builds a fresh empty ArrayList on each call without storing it,
   * so items added to that list are lost; to attach materials, call setRepair_material.
   */
  public List<RepairMaterialBean> getRepair_material() {
    return repair_material == null ? new ArrayList<RepairMaterialBean>() : repair_material;
  }

  /**
   * Returns this so the call can be chained with other calls on the same bean.
   */
  public OrderDetailBean setRepair_material(List<RepairMaterialBean> repair_material) {
    this.repair_material = repair_material;
    return this;
  }

  public PayInfoBean getPay_info() {
    return pay_info;
  }

  public void setPay_info(PayInfoBean pay_info) {
    this.pay_info = pay_info;
  }

  public UserAddressBean getUser_address() {
    return user_address;
  }

  public void setUser_address(UserAddressBean user_address) {
    this.user_address = user_address;
  }

  public RepairAddressBean getRepair_address() {
    return repair_address;
  }

  public void setRepair_address(RepairAddressBean repair_address) {
    this.repair_address = repair_address;
  }

  /**
   * Unlike getRepair_material, this returns null when no images were set, so iterate only after a
   * null check.
   */
  public List<ImagesBean> getImages() {
    return images;
  }

  public void setImages(List<ImagesBean> images) {
    this.images = images;
  }

	/**
	 * Prints raw fields, so unset strings appear as null. Nested beans print through their own
	 * toString, and repair_material entries fall back to Object's default text because
	 * RepairMaterialBean defines none.
	 */
	@Override
	public String toString() {
		return "OrderDetailBean{" +
				"repair_status=" + repair_status +
				", repair_method='" + repair_method + '\'' +
				", repair_time='" + repair_time + '\'' +
				", cancel_time='" + cancel_time + '\'' +
				", describe='" + describe + '\'' +
				", order_sn='" + order_sn + '\'' +
				", delivery_type='" + delivery_type + '\'' +
				", cat_name='" + cat_name + '\'' +
				", repair_plan_name='" + repair_plan_name + '\'' +
				", pay_time='" + pay_time + '\'' +
				", arrival_time='" + arrival_time + '\'' +
				", preset_time='" + preset_time + '\'' +
				", preset_repair_time='" + preset_repair_time + '\'' +
				", preset_arrival_time='" + preset_arrival_time + '\'' +
				", finish_time='" + finish_time + '\'' +
				", quote_time='" + quote_time + '\'' +
				", confirm_order='" + confirm_order + '\'' +
				", remark='" + remark + '\'' +
				", pay_amount='" + pay_amount + '\'' +
				", predict_repair_time='" + predict_repair_time + '\'' +
				", practical_repair_time=" + practical_repair_time +
				", quoter_info=" + quoter_info +
				", repair_material=" + repair_material +
				", pay_info=" + pay_info +
				", user_address=" + user_address +
				", repair_address=" + repair_address +
				", images=" + images +
				'}';
	}

	/**
	 * Holds a repairman's id, contact, name, head image, rating, count and status for the order;
	 * star and count are primitives that read 0 when never set.
	 */
	public static class QuoterInfoBean {
    private String repairman_id;
    private String mobile;
    private String nation_code;
    private String repairman_name;
    private String headimg;
		private float star;
		private int count;
		private String repairman_status;

		public String getRepairman_status() {
			return repairman_status;
		}

		public void setRepairman_status(String repairman_status) {
			this.repairman_status = repairman_status;
		}

		/**
		 * Returns the rating as a raw float; any rounding or formatting for display is left to the
		 * caller.
		 */
		public float getStar() {
			return star;
		}

		public void setStar(float star) {
			this.star = star;
		}

		public String getRepairman_id() {
      return repairman_id;
    }

    public void setRepairman_id(String repairman_id) {
      this.repairman_id = repairman_id;
    }

    public String getMobile() {
      return mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public String getNation_code() {
      return nation_code;
    }

    public void setNation_code(String nation_code) {
      this.nation_code = nation_code;
    }

    public String getRepairman_name() {
      return repairman_name;
    }

    public void setRepairman_name(String repairman_name) {
      this.repairman_name = repairman_name;
    }

    public String getHeadimg() {
      return headimg;
    }

    public void setHeadimg(String headimg) {
      this.headimg = headimg;
    }

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		/**
		 * Leaves out repairman_status, so the printed text does not show that field.
		 */
		@Override
		public String toString() {
			return "QuoterInfoBean{" +
					"repairman_id='" + repairman_id + '\'' +
					", mobile='" + mobile + '\'' +
					", nation_code='" + nation_code + '\'' +
					", repairman_name='" + repairman_name + '\'' +
					", headimg='" + headimg + '\'' +
					", star=" + star +
					", count=" + count +
					'}';
		}
	}

  /**
   * Groups material lines under a category. getCat_name returns an empty string for null, while
   * getRepair_cat_name and getMaterial return null unchanged.
   */
  public static class RepairMaterialBean {
		private String cat_name;
		/**
		 * Can be null; unlike the outer repair_material, no getter substitutes an empty list here.
		 */
		private List<MaterialBean> material;

		private String repair_cat_name;

		public String getRepair_cat_name() {
			return repair_cat_name;
		}

		public void setRepair_cat_name(String repair_cat_name) {
			this.repair_cat_name = repair_cat_name;
		}

		public String getCat_name() {
			return cat_name == null ? "" : cat_name;
		}

		/**
		 * Returns this for chaining, matching setRepair_material on the outer class.
		 */
		public RepairMaterialBean setCat_name(String cat_name) {
			this.cat_name = cat_name;
			return this;
		}

		public List<MaterialBean> getMaterial() {
			return material;
		}

		public void setMaterial(List<MaterialBean> material) {
			this.material = material;
		}

		/**
		 * One material line. Price, num, install price, delivery fee and subtotal are all strings,
		 * and nothing here computes subtotal from the others.
		 */
		public static class MaterialBean {
			private String material_id;
			private String material_name;
			private String price;
			private String num;
			private String install_price;
			private String delivery_fee;
			private String img;
			/**
			 * Stored exactly as set; changing price or num later does not update this value.
			 */
			private String subtotal;

      public String getSubtotal() {
        return subtotal;
      }

      public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
      }

      public String getMaterial_id() {
				return material_id;
			}

			public void setMaterial_id(String material_id) {
				this.material_id = material_id;
			}

			public String getMaterial_name() {
				return material_name;
			}

			public void setMaterial_name(String material_name) {
				this.material_name = material_name;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getNum() {
				return num;
			}

			public void setNum(String num) {
				this.num = num;
			}

			public String getInstall_price() {
				return install_price;
			}

			public void setInstall_price(String install_price) {
				this.install_price = install_price;
			}

			public String getDelivery_fee() {
				return delivery_fee;
			}

			public void setDelivery_fee(String delivery_fee) {
				this.delivery_fee = delivery_fee;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}

			/**
			 * Prints all eight fields with quotes around each, so an unset field shows as 'null'.
			 */
			@Override
			public String toString() {
				return "MaterialBean{" +
						"material_id='" + material_id + '\'' +
						", material_name='" + material_name + '\'' +
						", price='" + price + '\'' +
						", num='" + num + '\'' +
						", install_price='" + install_price + '\'' +
						", delivery_fee='" + delivery_fee + '\'' +
						", img='" + img + '\'' +
						", subtotal='" + subtotal + '\'' +
						'}';
			}
		}
	}

  /**
   * Fee breakdown for the order, all kept as strings; total is stored as given and is never
   * derived here from the fee and deduction fields.
   */
  public static class PayInfoBean {
		private String total;
		private String service_fee;
		private String material_fee;
		private String install_fee;
		private String delivery_fee;
		private String extra_fee;
		private String card_deduction;
		private String coupon_deduction;

		public String getCoupon_deduction() {
			return coupon_deduction;
		}

		public void setCoupon_deduction(String coupon_deduction) {
			this.coupon_deduction = coupon_deduction;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getService_fee() {
			return service_fee;
		}

		public void setService_fee(String service_fee) {
			this.service_fee = service_fee;
		}

		public String getMaterial_fee() {
			return material_fee;
		}

		public void setMaterial_fee(String material_fee) {
			this.material_fee = material_fee;
		}

		public String getInstall_fee() {
			return install_fee;
		}

		public void setInstall_fee(String install_fee) {
			this.install_fee = install_fee;
		}

		public String getDelivery_fee() {
			return delivery_fee;
		}

		public void setDelivery_fee(String delivery_fee) {
			this.delivery_fee = delivery_fee;
		}

		public String getExtra_fee() {
			return extra_fee;
		}

		public void setExtra_fee(String extra_fee) {
			this.extra_fee = extra_fee;
		}

		public String getCard_deduction() {
			return card_deduction;
		}

		public void setCard_deduction(String card_deduction) {
			this.card_deduction = card_deduction;
		}

		/**
		 * Includes every fee and deduction field, so this is the fullest text view of the payment
		 * breakdown.
		 */
		@Override
		public String toString() {
			return "PayInfoBean{" +
					"total='" + total + '\'' +
					", service_fee='" + service_fee + '\'' +
					", material_fee='" + material_fee + '\'' +
					", install_fee='" + install_fee + '\'' +
					", delivery_fee='" + delivery_fee + '\'' +
					", extra_fee='" + extra_fee + '\'' +
					", card_deduction='" + card_deduction + '\'' +
					", coupon_deduction='" + coupon_deduction + '\'' +
					'}';
		}
	}

  /**
   * Address with region id, name, phone, country code and address text. It has region_id but no
   * remark, while RepairAddressBean has remark but no region_id or nation_code.
   */
  public static class UserAddressBean {
		private String region_id;
		private String user_name;
    private String mobile;
    private String nation_code;
    private String address;

		public String getRegion_id() {
			return region_id;
		}

		public void setRegion_id(String region_id) {
			this.region_id = region_id;
		}

		public String getUser_name() {
      return user_name;
    }

    public void setUser_name(String user_name) {
      this.user_name = user_name;
    }

    public String getMobile() {
      return mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public String getNation_code() {
      return nation_code;
    }

    public void setNation_code(String nation_code) {
      this.nation_code = nation_code;
    }

    public String getAddress() {
      return address;
    }

    public void setAddress(String address) {
      this.address = address;
    }

		/**
		 * Leaves out region_id, so two addresses that differ only by region print the same.
		 */
		@Override
		public String toString() {
			return "UserAddressBean{" +
					"user_name='" + user_name + '\'' +
					", mobile='" + mobile + '\'' +
					", nation_code='" + nation_code + '\'' +
					", address='" + address + '\'' +
					'}';
		}
	}

  /**
   * Second address form with a remark field; its getters return nulls unchanged.
   */
  public static class RepairAddressBean {
		private String user_name;
    private String mobile;
    private String address;
    private String remark;

    public String getUser_name() {
      return user_name;
    }

    public void setUser_name(String user_name) {
      this.user_name = user_name;
    }

    public String getMobile() {
      return mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public String getAddress() {
      return address;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public String getRemark() {
      return remark;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

		/**
		 * Prints all four fields, with nulls shown as the word null.
		 */
		@Override
		public String toString() {
			return "RepairAddressBean{" +
					"user_name='" + user_name + '\'' +
					", mobile='" + mobile + '\'' +
					", address='" + address + '\'' +
					", remark='" + remark + '\'' +
					'}';
		}
	}

  /**
   * Holds two paths per picture, a source and a thumbnail, as plain strings with no checks.
   */
  public static class ImagesBean {
    private String source_path;
		private String thumb_path;

		public String getSource_path() {
			return source_path;
		}

		public void setSource_path(String source_path) {
			this.source_path = source_path;
		}

		public String getThumb_path() {
			return thumb_path;
		}

		public void setThumb_path(String thumb_path) {
			this.thumb_path = thumb_path;
		}

		@Override
		public String toString() {
			return "ImagesBean{" +
					"source_path='" + source_path + '\'' +
					", thumb_path='" + thumb_path + '\'' +
					'}';
		}
	}
}
