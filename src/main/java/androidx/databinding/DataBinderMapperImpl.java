package androidx.databinding;

import com.draretia.template.TemplateDataBinderMapper;

/**
 * Written where the data binding compiler would generate it: DataBindingUtil finds the app's
 * layouts through this mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
   /**
    * Without this mapper DataBindingUtil finds no binding for the app's layouts.
    */
   DataBinderMapperImpl() {
      addMapper(new TemplateDataBinderMapper());
   }
}
