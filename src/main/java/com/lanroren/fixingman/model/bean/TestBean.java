/*
 * Holds one screen's data in three parts: a single MenuListBean with a food entry and a cooker
 * entry, a list of AdListBean items and a list of CookbookListBean items. Every class here is a
 * plain holder whose getters return exactly what was set, so unset objects, lists and strings all
 * read as null. Nested objects and lists are returned by reference rather than copied, so a caller
 * that changes them changes this bean. Every scalar, including ids, counts, flags and times, is a
 * String.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

public class TestBean {

    /**
     * A single object, unlike adList and cookbookList; its food and cooker may each be null
     * independently.
     */
    private MenuListBean menuList;
    /**
     * The list set here is kept as is; getAdList returns that same instance, or null when it was
     * never set, so check before iterating.
     */
    private List<AdListBean> adList;
    /**
     * Follows the same rules as adList: no copy is made, and null means the list was never set,
     * which differs from an empty list.
     */
    private List<CookbookListBean> cookbookList;

    public MenuListBean getMenuList() {
        return menuList;
    }

    public void setMenuList(MenuListBean menuList) {
        this.menuList = menuList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    public List<CookbookListBean> getCookbookList() {
        return cookbookList;
    }

    public void setCookbookList(List<CookbookListBean> cookbookList) {
        this.cookbookList = cookbookList;
    }

    /**
     * Pairs two entries of the same shape, a FoodBean and a CookerBean, each with title, sub_title
     * and image strings.
     */
    public static class MenuListBean {

        private FoodBean food;
        private CookerBean cooker;

        public FoodBean getFood() {
            return food;
        }

        public void setFood(FoodBean food) {
            this.food = food;
        }

        public CookerBean getCooker() {
            return cooker;
        }

        public void setCooker(CookerBean cooker) {
            this.cooker = cooker;
        }

        /**
         * Has the same fields as FoodBean but is a separate type, so one cannot be assigned to the
         * other, and changing one class leaves the other unchanged.
         */
        public static class CookerBean {

            private String title;
            private String sub_title;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Has the same three string fields as CookerBean; image keeps whatever text was set, with
         * no checks on its form.
         */
        public static class FoodBean {

            private String title;
            private String sub_title;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * One entry in adList. ad_link and ad_image_path are stored as raw text and are null until
     * set, so callers that open or load them must handle null.
     */
    public static class AdListBean {

        private String id;
        private String ad_decribe;
        private String ad_link;
        private String ad_image_path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAd_decribe() {
            return ad_decribe;
        }

        public void setAd_decribe(String ad_decribe) {
            this.ad_decribe = ad_decribe;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_image_path() {
            return ad_image_path;
        }

        public void setAd_image_path(String ad_image_path) {
            this.ad_image_path = ad_image_path;
        }
    }

    /**
     * One entry in cookbookList, with twenty-one string fields and no logic; values such as
     * counts, flags and ids keep the text they were given.
     */
    public static class CookbookListBean {

        private String id;
        private String cooker_id;
        private String cookbook_title;
        private String cover_image_path;
        private String cover_thumb_path;
        /**
         * A flag held as a String, so tests must compare its text with equals; a null value needs
         * handling before that comparison.
         */
        private String is_base_cookbook;
        private String cookbook_describe;
        /**
         * materials and cook_steps are each a single string; any splitting into separate items is
         * left to the caller.
         */
        private String materials;
        private String cook_steps;
        private String tip;
        private String cookbook_type_id;
        private String cook_type_id;
        /**
         * weight and has_cook_count are text even though they look numeric. Parse them before
         * sorting or adding, because string order puts "10" before "9".
         */
        private String weight;
        private String has_cook_count;
        /**
         * create_time and edit_time are stored as given, with no parsing, so their format is
         * whatever the source supplied.
         */
        private String create_time;
        private String edit_time;
        private String cook_pattern;
        /**
         * Needs the same String flag handling as is_base_cookbook.
         */
        private String is_draft;
        private String cooker_name;
        /**
         * cooker_portrait and the cover paths are plain text references; nothing here checks that
         * they are present or well formed.
         */
        private String cooker_portrait;
        private String device_type_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCooker_id() {
            return cooker_id;
        }

        public void setCooker_id(String cooker_id) {
            this.cooker_id = cooker_id;
        }

        public String getCookbook_title() {
            return cookbook_title;
        }

        public void setCookbook_title(String cookbook_title) {
            this.cookbook_title = cookbook_title;
        }

        public String getCover_image_path() {
            return cover_image_path;
        }

        public void setCover_image_path(String cover_image_path) {
            this.cover_image_path = cover_image_path;
        }

        public String getCover_thumb_path() {
            return cover_thumb_path;
        }

        public void setCover_thumb_path(String cover_thumb_path) {
            this.cover_thumb_path = cover_thumb_path;
        }

        public String getIs_base_cookbook() {
            return is_base_cookbook;
        }

        public void setIs_base_cookbook(String is_base_cookbook) {
            this.is_base_cookbook = is_base_cookbook;
        }

        public String getCookbook_describe() {
            return cookbook_describe;
        }

        public void setCookbook_describe(String cookbook_describe) {
            this.cookbook_describe = cookbook_describe;
        }

        public String getMaterials() {
            return materials;
        }

        public void setMaterials(String materials) {
            this.materials = materials;
        }

        public String getCook_steps() {
            return cook_steps;
        }

        public void setCook_steps(String cook_steps) {
            this.cook_steps = cook_steps;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getCookbook_type_id() {
            return cookbook_type_id;
        }

        public void setCookbook_type_id(String cookbook_type_id) {
            this.cookbook_type_id = cookbook_type_id;
        }

        public String getCook_type_id() {
            return cook_type_id;
        }

        public void setCook_type_id(String cook_type_id) {
            this.cook_type_id = cook_type_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getHas_cook_count() {
            return has_cook_count;
        }

        public void setHas_cook_count(String has_cook_count) {
            this.has_cook_count = has_cook_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }

        public String getCook_pattern() {
            return cook_pattern;
        }

        public void setCook_pattern(String cook_pattern) {
            this.cook_pattern = cook_pattern;
        }

        public String getIs_draft() {
            return is_draft;
        }

        public void setIs_draft(String is_draft) {
            this.is_draft = is_draft;
        }

        public String getCooker_name() {
            return cooker_name;
        }

        public void setCooker_name(String cooker_name) {
            this.cooker_name = cooker_name;
        }

        public String getCooker_portrait() {
            return cooker_portrait;
        }

        public void setCooker_portrait(String cooker_portrait) {
            this.cooker_portrait = cooker_portrait;
        }

        public String getDevice_type_name() {
            return device_type_name;
        }

        public void setDevice_type_name(String device_type_name) {
            this.device_type_name = device_type_name;
        }
    }
}
