/*
 * Checks that each sorting strategy from Ordem turns positional comparisons over an array into
 * positions that list the sample in ascending order, and into no positions for an empty input. It
 * also checks that a MergeSort tells its table listener once that sorting starts, and that the
 * timing run adds one bar per strategy under a single sample-size column.
 */
package libjava.estruturas.ordenacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

import libjava.componentes.grafico.GraficoBarras;
import libjava.componentes.tabela.EscutadorTabela;

public class OrdemTest {

  /**
   * Order matters: the chart test expects its row keys in this same sequence.
   */
  private static final short[] m_Tipos = {Ordem.TIPO_Shuttle, Ordem.TIPO_HeapSort, Ordem.TIPO_MergeSort};

  private static Ordenavel fnOrdenavel(final double[] p_Valores) {
    return new Ordenavel() {
      @Override
      public int fnCompara(int p_Pos1, int p_Pos2) {
        return Double.compare(p_Valores[p_Pos1], p_Valores[p_Pos2]);
      }
    };
  }

  @Test
  public void cadaOrdenacaoPoeAAmostraEmOrdemCrescente() {
    // The repeated values 3, 5 and 9 make ties part of the check.
    double[] l_Valores = {5, 3, 9, 3, 1, 9, 0, 5, 7, 3, 2};
    double[] l_Esperado = l_Valores.clone();
    Arrays.sort(l_Esperado);
    for (short l_Tipo : m_Tipos) {
      Ordem l_Ordem = Ordem.fnOrdem(l_Tipo, l_Valores.length, fnOrdenavel(l_Valores));
      double[] l_Ordenado = new double[l_Ordem.fnQtd()];
      for (int i = 0; i < l_Ordenado.length; i++)
        l_Ordenado[i] = l_Valores[l_Ordem.fnPos(i)];
      // The strategy's title is the assertion message, so a failure names which strategy broke.
      assertTrue(Ordem.m_TituloOrdenacao[l_Tipo], Arrays.equals(l_Esperado, l_Ordenado));
      assertEquals(0, Ordem.fnOrdem(l_Tipo, 0, fnOrdenavel(new double[0])).fnQtd());
    }
  }

  @Test
  public void escutadorEhAvisadoDoInicio() {
    final int[] l_Avisos = {0};
    new MergeSort(2, fnOrdenavel(new double[] {2, 1}), new EscutadorTabela() {
      public void fnShowStatus(String p_Status) {}
      public void fnSelecionandoColuna(int p_Coluna) {}
      public void fnIniciaOrdenacao(int p_Pos, boolean p_Fim) {
        l_Avisos[0]++;
      }
    });
    assertEquals(1, l_Avisos[0]);
  }

  @Test
  public void testeCompletoAdicionaUmValorPorOrdenacao() {
    GraficoBarras l_Grafico = new GraficoBarras("Tempo (ms)", "Qtd de registros");
    Ordem.fnTesteCompleto(m_Tipos, 200, l_Grafico);
    l_Grafico.fnGeraGrafico();
    // The chart's first component is its panel, whose combined plot holds the bar data in its
    // first subplot.
    CategoryPlot l_Plot = (CategoryPlot) ((CombinedDomainCategoryPlot) ((ChartPanel) l_Grafico.getComponent(0)).getChart().getPlot()).getSubplots().get(0);
    CategoryDataset l_Dataset = l_Plot.getDataset();
    assertEquals(Arrays.asList("Shuttle", "HeapSort", "MergeSort"), l_Dataset.getRowKeys());
    assertEquals(Arrays.asList("200"), l_Dataset.getColumnKeys());
  }
}
